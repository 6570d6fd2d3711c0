/*
 * Lets the signed-in user set a new six-digit payment password after confirming an SMS code.
 * onCreate reads the stored account and shows it masked. Tapping getCode starts a 60-second
 * countdown that locks the button and asks the server to send a code. Tapping sure checks the
 * three inputs in order and, only if every check passes, posts the change with userId, tokenId and
 * sign headers. The fields s_phone, s_code and s_newpass carry values from onCreate and the click
 * handler into getData, and the timer is cancelled in onDestroy.
 */
package com.zalbevan.cn.app.setting.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 描述:修改交易密码
 **/
public class EditDealPasswordActivity extends BaseWhiteTitleActivity {


    private String s_phone;
    private String s_code;
    private String s_newpass;
    private String s_againNewPass;
    /**
     * One countdown of 60000 ms in 1000 ms steps, created with the activity and reused for each
     * code request.
     */
    private TimeCount time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.newPass)
    EditText newPass;
    @BindView(R.id.againNewPass)
    EditText againNewPass;
    @BindView(R.id.sure)
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("修改交易密码");
        s_phone = PreferUtils.getString(getApplicationContext(), "account");
        // Keeps the first three characters and everything from index 7 on, so 13812345678 shows as
        // 138****5678; the stored account needs at least seven characters.
        phone.setText(s_phone.substring(0, 3) + "****" + s_phone.substring(7, s_phone.length()));
    }

    @Override
    public int getContainerView() {
        return R.layout.editdealpasswordactivity;
    }

    @OnClick({R.id.getCode, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // The countdown starts before the request and does not depend on its result, so
                // the button stays locked for the full minute even if sending fails.
                time.start();
                getCodeData();
                break;
            case R.id.sure:
                // Trimmed values are kept in fields because getData reads them rather than taking
                // arguments.
                s_code = code.getText().toString().trim();
                s_newpass = newPass.getText().toString().trim();
                s_againNewPass = againNewPass.getText().toString().trim();
                // Checks run top to bottom and stop at the first failure with a toast, so only one
                // problem is reported per tap.
                if (TextUtils.isEmpty(s_code)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(s_newpass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入新密码");

                    return;
                }
                // Requires exactly six characters: both "12345" and "1234567" are rejected; the
                // characters themselves are not checked.
                if (s_newpass.length() != 6) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入6位数新密码");

                    return;
                }
                if (TextUtils.isEmpty(s_againNewPass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请再次输入新密码");

                    return;
                }
                // Both entries are compared after trimming, so "123456 " and "123456" count as
                // equal.
                if (!s_newpass.equals(s_againNewPass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "两次输入的密码不一致");

                    return;
                }
                getData();
                break;
        }
    }


    private void getData() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("account", s_phone);
        params.put("msgVerCode", s_code);

        // The URL is built while the map holds only account and msgVerCode. That is why paypwd is
        // added afterwards: it goes only in the POST body, yet the sign on the next line still
        // covers all three entries.
        String url = "https://api.service.example/api/cust/updatePayPwd?" + ParamUtil.getMapParam(params, getApplicationContext());
        params.put("paypwd", s_newpass);
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());

        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addParam("paypwd", s_newpass).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);

        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // Success is the string "200" in the response's code; that closes the screen,
                // while any other code shows the server's message and keeps the form.
                if (baseBean.getCode().equals("200")) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "修改成功");
                    finish();
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure shows a generic network-error toast and leaves the inputs as
                // they were.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }


    /**
     * @desc：发送短信验证码
     */

    private void getCodeData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("account", s_phone);
        params.put("msgType", "3");
        String url = "https://api.service.example/api/anon/sendMsgVerCode?" + ParamUtil.getMapParam(params, getApplicationContext());
        // This request carries only the query parameters, with no body and no userId, tokenId or
        // sign headers.
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url);

        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // The server's message is shown whatever the code, and the countdown keeps running
                // even if sending was refused.
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so the timer no longer updates getCode after the
        // activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时
     */
    private class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button's click and label once the minute runs out.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            getCode.setClickable(true);
            getCode.setText("获取验证码");
        }

        /**
         * Integer division drops the fraction, so 41500 ms left shows as "41s重发"; making the
         * button unclickable on each tick blocks repeated requests.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getCode.setClickable(false);
            getCode.setText(millisUntilFinished / 1000 + "s重发");
        }
    }

}
