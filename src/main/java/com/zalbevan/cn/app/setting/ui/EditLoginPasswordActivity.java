/*
 * Lets the signed-in user change the login password by entering the old one and the new one twice.
 * A tap on sure checks the inputs in order and stops at the first failure with a toast. Only when
 * all checks pass does getData post the change: the account goes in the query, both passwords go
 * in the body, and a sign is computed over all three. A reply code of "200" closes the screen; any
 * other code shows the server's message.
 */
package com.zalbevan.cn.app.setting.ui;

import android.os.Bundle;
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
 * 描述:修改登录密码
 **/
public class EditLoginPasswordActivity extends BaseWhiteTitleActivity {


    @BindView(R.id.oldPass)
    EditText oldPass;
    @BindView(R.id.newPass)
    EditText newPass;
    @BindView(R.id.againNewPass)
    EditText againNewPass;
    @BindView(R.id.sure)
    TextView sure;
    private String s_oldPass;
    private String s_newPass;
    private String s_againNewPass;

    @Override
    public int getContainerView() {
        return R.layout.editloginpasswordactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setMiddleTitle("修改登录密码");
    }

    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Trimmed values go into fields because getData reads them from there.
                s_oldPass = oldPass.getText().toString().trim();
                s_newPass = newPass.getText().toString().trim();
                s_againNewPass = againNewPass.getText().toString().trim();
                if (TextUtils.isEmpty(s_oldPass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入原密码");

                    return;
                }
                if (TextUtils.isEmpty(s_newPass)) {

                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入新密码");

                    return;
                }
                // Only a lower bound applies: "12345" is rejected, while "1234567" and longer are
                // accepted.
                if (s_newPass.length() < 6) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入不少于6位数的新密码");
                    return;
                }
                if (TextUtils.isEmpty(s_againNewPass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请再次输入新密码");

                    return;
                }
                // A mismatch is caught only after both entries have passed the emptiness and
                // length checks.
                if (!s_newPass.equals(s_againNewPass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "两次输入的新密码不一样，请确认重新输入");
                    return;
                }
                getData();
                break;
        }
    }


    private void getData() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The account is read from preferences when the request is made, not kept from onCreate.
        params.put("account", PreferUtils.getString(getApplicationContext(), "account"));

        // The URL is built while the map holds only the account, so oldPwd and password travel
        // only in the POST body. The sign is computed after they are added, so it covers all three
        // values.
        String url = "https://api.service.example/api/cust/updateLoginPwd?" + ParamUtil.getMapParam(params, getApplicationContext());
        params.put("oldPwd", s_oldPass);
        params.put("password", s_newPass);
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());

        // The request is labelled with this activity through tag; it also carries userId and
        // tokenId from preferences plus the computed sign.
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addParam("oldPwd", s_oldPass).addParam("password", s_newPass).tag(EditLoginPasswordActivity.this).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);

        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // "200" in the response's code means success and closes the screen; anything else
                // shows the server's msg.
                if (baseBean.getCode().equals("200")) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "修改成功");
                    finish();
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure only shows a generic network-error toast; the entered
                // passwords stay in the form.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }
}
