/*
 * Lets the user bind an Alipay account together with a payment QR image. On start it loads
 * customer data to fill in the real name, ID number, any existing account and the current code
 * image URL. A picked gallery image is copied into the cache, previewed and uploaded, and the URL
 * the server returns goes into alipayCode. saveData sends that URL with the account and the SMS
 * code. The get-code button starts a 60-second countdown and requests the SMS. A successful save
 * posts "MINE_DATA" and closes the screen.
 */
package com.zalbevan.cn.app.setting.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.login.AccountUnbindActivity;
import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述:支付管理（绑定支付宝账号与收款码）
 **/
public class PayManagerActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.selectImg)
    ImageView selectImg;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.unbind_real_name)
    TextView unbindRealName;
    @BindView(R.id.reCodeParent)
    RelativeLayout reCodeParent;

    /**
     * Holds the code image URL, either loaded at startup or returned by an upload; saveData sends
     * whatever is here, an empty string if neither happened.
     */
    private String alipayCode = "";
    /**
     * Counts down 60000 ms in 1000 ms ticks; it is created with the activity so it exists before
     * any click and is cancelled in onDestroy.
     */
    private TimeCount time = new TimeCount(60000, 1000);

    @Override
    public int getContainerView() {
        return R.layout.paymanageractivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("支付管理");
        getUserInfoData();
    }

    private void getUserInfoData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String url = "https://api.service.example/api/cust/getCustInfo?" + ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                UserInfoBean userInfoBean = GsonUtil.GsonToBean(response.toString(), UserInfoBean.class);
                // The code is compared as a string; any other value only shows the server's msg.
                if (userInfoBean.getCode().equals("200")) {
                    UserInfoBean.DataBean data = userInfoBean.getData();
                    tvName.setText(data.getRealName());
                    tv_idcard.setText(data.getIdNo());
                    // Set only when the server has an account, so an empty reply does not
                    // overwrite what the user typed.
                    if (!TextUtils.isEmpty(data.getAlipayAccount())) {
                        etAlipayNum.setText(data.getAlipayAccount());
                    }
                    if (!TextUtils.isEmpty(data.getAlipayCode())) {
                        // The loaded URL both feeds the preview and becomes the value saveData
                        // sends if no new image is uploaded.
                        alipayCode = data.getAlipayCode();
                        Glide.with(PayManagerActivity.this).load(alipayCode).into(selectImg);
                    }
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), userInfoBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @OnClick({R.id.getCode, R.id.selectImg, R.id.look, R.id.save, R.id.unbind_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // The countdown starts before the request and runs whatever the request's outcome;
                // its first tick disables the button.
                time.start();
                getCodeData();
                break;
            case R.id.selectImg:
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                // Checking for a handler first avoids starting an intent that no installed app can
                // handle.
                if (getAlbum.resolveActivity(getPackageManager()) != null) {
                    // Request code 1 is the value onActivityResult matches.
                    startActivityForResult(getAlbum, 1);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "未找到图片查看器");
                }
                break;
            case R.id.look:
                // Each tap flips content between shown and gone.
                content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.save:
                String s_alipay = etAlipayNum.getText().toString().trim();
                String s_code = etCode.getText().toString().trim();
                // Only the account and the SMS code are required here; alipayCode is sent as is.
                if (TextUtils.isEmpty(s_alipay)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(s_code)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入短信验证码");
                    return;
                }
                saveData(s_alipay, s_code);
                break;
            case R.id.unbind_real_name:
                startActivity(new Intent(getApplicationContext(), AccountUnbindActivity.class));
                break;
        }
    }

    private void saveData(String s_alipay, String s_code) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("alipayAccount", s_alipay);
        params.put("alipayCode", alipayCode);
        params.put("msgVerCode", s_code);
        String url = "https://api.service.example/api/cust/bindAlipay?" + ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                if (baseBean.getCode().equals("200")) {
                    // Other screens listening for "MINE_DATA" are told to refresh before this one
                    // closes.
                    EventBus.getDefault().post("MINE_DATA");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Requests the SMS code for the account saved in preferences; unlike the other calls it adds
     * no userId, tokenId or sign header.
     */
    private void getCodeData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("account", PreferUtils.getString(getApplicationContext(), "account"));
        params.put("msgType", "4");
        String url = "https://api.service.example/api/anon/sendMsgVerCode?" + ParamUtil.getMapParam(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post().url(url).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's pick request, and only when the user actually chose an image.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // A fixed file name, so each new pick overwrites the last copy in the cache directory.
            File file = new File(getCacheDir(), "alipay_code.jpg");
            // try-with-resources closes both streams even when copying throws.
            try (InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in 8192-byte chunks until read stops returning data; a 20000-byte image
                // is written as 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(getApplicationContext(), "图片读取失败，请重新选择");
                // Returning skips the preview and upload when the copy failed.
                return;
            }
            // The preview shows the local image at once, but alipayCode changes only when the
            // upload succeeds.
            selectImg.setImageURI(uri);
            uploadCode(file);
        }
    }

    /** 上传收款码，返回其地址 */
    private void uploadCode(File file) {
        // The sign is computed from an empty map, while the file and the other values go as
        // multipart parameters.
        LinkedHashMap<String, String> signMap = new LinkedHashMap<>();
        String sign = ParamUtil.getCommonParamSign(signMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp()
                .upload()
                .addFile("file", file)
                .addParam("source", "2")
                .addParam("version", VersionUtil.getAndroidNumVersion(getApplicationContext()))
                .addParam("terminal", AppUtils.getPesudoUniqueID())
                .url("https://api.service.example/api/cust/uploadAlipayCode?")
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // optString yields an empty string for a missing key, so a reply without a
                        // code is treated as failure and alipayCode keeps its old value.
                        if ("200".equals(response.optString("code"))) {
                            alipayCode = response.optString("data");
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), response.optString("msg"));
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating getCode after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks can reach the getCode view directly.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button usable again and restores its label once the 60 seconds are over.
            getCode.setClickable(true);
            getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setClickable(false);
            // Integer division turns milliseconds into whole seconds: 59400 ms shows "59s重发".
            getCode.setText(millisUntilFinished / 1000 + "s重发");
        }
    }
}
