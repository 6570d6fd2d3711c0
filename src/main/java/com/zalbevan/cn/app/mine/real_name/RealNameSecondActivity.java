/*
 * Runs the identity step after payment. On create it fetches the name and ID number already bound
 * to the user; if both are present, it fills them in and locks them. Tapping realname checks the
 * input locally, disables the button and sends name and ID to the server. A "200" reply's data
 * token goes to RPSDK.start once camera and storage permissions are granted, and they are
 * requested first if missing. The audit result is mapped to a status flag and reported, then the
 * reply's msg and code go to RealNameFinishActivity. onResume and every failure path make realname
 * clickable again.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.change.bean.BindUserInfoBean;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DialogUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.RegularVerifyUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 实名认证第二个页面
 */
public class RealNameSecondActivity extends BaseWhiteTitleActivity {


    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.two)
    ImageView two;
    @BindView(R.id.idcardnum)
    EditText idcardnum;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tv_look_sample)
    TextView tv_look_sample;
    /**
     * Trimmed input captured on the realname tap; authValidIdNo reads these fields, not the
     * EditTexts.
     */
    private String s_name;
    private String s_idcardnum;
    /**
     * Created on each upload and dismissed in both upload callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Kept as a field because startLiveness may run later from onRequestPermissionsResult and
     * still needs the token from the validation reply.
     */
    private AliFaceTokenBean aliFaceTokenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setMiddleTitle("实名认证");
        // Pre-fill runs once per creation; its result does not block the user from typing in the
        // meantime.
        getUserInfoData();
    }

    /**
     * Sends an empty parameter map, which ParamUtil still turns into a query string and signature.
     * Fields are filled and locked only when the code is "200", data is non-null, and both
     * realName and idNo are non-empty. Any other reply leaves the fields editable without a
     * message.
     */
    private void getUserInfoData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String makeParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        final String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/index/getBindUserInfo?" + makeParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BindUserInfoBean bindUserInfoBean = GsonUtil.GsonToBean(response.toString(), BindUserInfoBean.class);
                        if (bindUserInfoBean.getCode().equals("200")) {
                            BindUserInfoBean.DataBean dataBean = bindUserInfoBean.getData();
                            if (dataBean != null) {
                                String realName = dataBean.getRealName();
                                String idNo = dataBean.getIdNo();
                                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNo)) {
                                    name.setText(realName);
                                    idcardnum.setText(idNo);
                                    // Clearing both focusable flags stops the user from editing a
                                    // name and ID the server already holds.
                                    name.setFocusableInTouchMode(false);
                                    name.setFocusable(false);
                                    idcardnum.setFocusable(false);
                                    idcardnum.setFocusableInTouchMode(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on every resume, which covers returning from the liveness flow, the sample
        // screen or the finish screen with the button still disabled.
        realname.setClickable(true);
    }

    @OnClick({R.id.realname, R.id.tv_look_sample})
    public void onViewClicked(View view) {
        // tv_look_sample only opens FaceSampleActivity and leaves the input and button state
        // untouched.
        switch (view.getId()) {
            case R.id.tv_look_sample:
                startActivity(new Intent(getApplicationContext(),FaceSampleActivity.class));
                break;
            case R.id.realname:
                s_name = this.name.getText().toString().trim();
                s_idcardnum = this.idcardnum.getText().toString().trim();
                if (TextUtils.isEmpty(s_name)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入姓名");
                    return;
                }
                // Checks run in order: empty name, digits in name, empty ID, ID format. The first
                // failure toasts and returns before the button is disabled, so the user can retry
                // at once.
                if (RegularVerifyUtil.isContainsNum(s_name)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "输入的姓名不能包含数字，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(s_idcardnum)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入身份证号");
                    return;
                }
                if (!RegularVerifyUtil.isLegalId(s_idcardnum)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "您输入的身份证号格式不对");
                    return;
                }
                // Disabled before the request so repeated taps cannot send duplicate validations;
                // each failure branch of authValidIdNo turns it back on.
                realname.setClickable(false);
                authValidIdNo();
                break;
        }
    }

    /**
     * Posts idNo and name for validation. A "200" reply stores its data as the liveness token in
     * aliFaceTokenBean. A non-"200" reply shows the server's msg, and a network failure shows a
     * toast; both re-enable realname.
     */
    private void authValidIdNo() {//发送身份证号以及姓名进行验证
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("idNo", s_idcardnum);
        linkedHashMap.put("name", s_name);
        String makeParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        final String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/auth/validIdNo?" + makeParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        aliFaceTokenBean = GsonUtil.GsonToBean(response.toString(), AliFaceTokenBean.class);
                        if (aliFaceTokenBean.getCode().equals("200")) {
                            // Liveness starts immediately only when both camera and
                            // external-storage permissions are already granted; otherwise the
                            // permission result callback decides.
                            if (ContextCompat.checkSelfPermission(RealNameSecondActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(RealNameSecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                startLiveness();
                            } else {
                                //未开启该权限，则进行权限申请
                                ActivityCompat.requestPermissions(RealNameSecondActivity.this,
                                        new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200
                                );
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), aliFaceTokenBean.getMsg());
                            realname.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                        realname.setClickable(true);
                    }
                });
    }

    /**
     * Request code 200 matches the requestPermissions call in authValidIdNo, and the results
     * follow its array order: index 0 is camera and index 1 is storage. An empty result or a
     * denied camera re-enables the button with a settings hint. Camera granted with storage
     * granted starts liveness. For example, {GRANTED, DENIED} reaches the last branch, which shows
     * the same hint and re-enables the button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //该权限被用户给拒绝了
                    realname.setClickable(true);
                    ToastUtils.showToast(getApplicationContext(),"访问相机需要打开存储和相机权限，请前往设置-应用-示例APP-权限进行设置");
                } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //已获得了权限
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults.length > 1
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        startLiveness();
                    }
                } else {
                    //其他情况
                    ToastUtils.showToast(getApplicationContext(),"访问相机需要打开存储和相机权限，请前往设置-应用-示例APP-权限进行设置");
                    realname.setClickable(true);
                }
                break;
        }
    }

    /**
     * Hands the server token to RPSDK.start. The listener reports AUDIT_PASS as "1", AUDIT_FAIL as
     * "2" and AUDIT_NOT as "-1". Any other audit value reports nothing, and realname stays
     * disabled until onResume.
     */
    private void startLiveness() {
        RPSDK.start(aliFaceTokenBean.getData(), this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {
                Log.i("阿里云信息",audit+"    "+s);
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    //成功后的处理
                    uploadFileData("1");

                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    //失败后的处理
                    uploadFileData("2");
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    //未验证处理
                    uploadFileData("-1");
                }
            }
        });
    }

    /**
     * Sends the liveness outcome as verifyStatus. On any HTTP success it dismisses the dialog,
     * re-enables realname, posts "MINE_DATA" and opens RealNameFinishActivity with the reply's msg
     * and code, whatever that code is. On failure it only toasts and dismisses the dialog.
     */
    private void uploadFileData(String flag) {
        loadingDialog = DialogUtil.createLoadingDialog(this, "正在验证...");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("verifyStatus", flag);
        String makeParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        final String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/auth/verifyFace?" + makeParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        realname.setClickable(true);
                        // This local BaseBean shadows the field of the same name; the field still
                        // holds the validation reply.
                        BaseBean aliFaceTokenBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                            EventBus.getDefault().post("MINE_DATA");
                            // This screen is not finished here, so it stays beneath the finish
                            // screen.
                            Intent intent = new Intent(getApplicationContext(), RealNameFinishActivity.class);
                            intent.putExtra("msg", aliFaceTokenBean.getMsg());
                            intent.putExtra("code", aliFaceTokenBean.getCode());
                            startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        realname.setClickable(true);
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Both "realname_renzheng_label" and "face_num_three" close this screen. Every other string,
     * including the "MINE_DATA" posted by uploadFileData, is ignored.
     */
    @Subscribe
    public void onEvent(String string) {
        switch (string) {
            case "realname_renzheng_label":
                finish();
                break;
            case "face_num_three":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so a finished instance no longer receives bus
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContainerView() {
        return R.layout.realnamesecondactivity;
    }
}
