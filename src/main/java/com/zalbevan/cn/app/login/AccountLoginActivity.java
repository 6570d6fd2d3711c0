/*
 * Signs a user in with an account and a password. onCreate sizes a spacer to the status-bar height
 * under a transparent bar. The sure click checks both fields and calls loginData, which sends the
 * account in the URL query and the password as a post parameter. On code "200" the returned data
 * is handed to UserInfoSaveUtil, a login flag is set, a "MINE_DATA" event is posted and the screen
 * closes; otherwise the server's message is toasted.
 */
package com.zalbevan.cn.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * - @描述：账号密码登录
 */
public class AccountLoginActivity extends BigBaseOriginalActivity {

    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForget)
    TextView tvForget;

    /**
     * Both fields are filled from the inputs on each sure click and read by loginData.
     */
    private String s_phone;
    private String s_login_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // Read before setContentView; it is used only once the spacer has been bound.
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.accountloginactivity);
        // Must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        // The cast needs viewHight's parent to be a LinearLayout. A 24px status bar gives a 24px
        // spacer that pushes the content below it.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHight.getLayoutParams();
        linearParams.height = statusBarHeight;
        viewHight.setLayoutParams(linearParams);
    }

    @OnClick({R.id.back, R.id.sure, R.id.tvRegister, R.id.tvForget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // Trimming makes input of only spaces count as empty, so it is rejected below.
                s_phone = edPhone.getText().toString().trim();
                s_login_pass = loginPassword.getText().toString().trim();
                // The account is checked first, so when both fields are empty only the account
                // prompt shows.
                if (TextUtils.isEmpty(s_phone)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入手机号或账号");
                    return;
                }
                if (TextUtils.isEmpty(s_login_pass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入登录密码");
                    return;
                }
                loginData();
                break;
            case R.id.tvRegister:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.tvForget:
                startActivity(new Intent(getApplicationContext(), ForgetPasswordActivity.class));
                break;
        }
    }

    private void loginData() {
        // Insertion order is kept for the query string that ParamUtil builds from this map.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("account", s_phone);
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        // The password goes through addParam, not the query built from the map, so it does not
        // appear in the URL.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appsite.example/api/anon/login?" + mapParam)
                .addParam("password", s_login_pass)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // The code is compared as the string "200", not as a number.
                        LoginBean loginBean = GsonUtil.GsonToBean(response.toString(), LoginBean.class);
                        if (loginBean.getCode().equals("200")) {
                            // Saved before the event is posted, so a MINE_DATA subscriber can
                            // already read the new login state.
                            UserInfoSaveUtil.saveData(getApplicationContext(), loginBean.getData());
                            // The "LoginStatus" preference set to true records that the user is
                            // signed in.
                            PreferUtils.putBoolean(getApplicationContext(), "LoginStatus", true);
                            EventBus.getDefault().post("MINE_DATA");
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "登录成功");
                            finish();
                        } else {
                            // Any other code keeps the screen open with the server's msg, so the
                            // user can retry.
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), loginBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure gets one generic message; statusCode and error_msg
                        // are not shown.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }
}
