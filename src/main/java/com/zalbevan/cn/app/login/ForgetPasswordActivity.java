/*
 * Password-reset screen. The user enters an 11-character phone number, passes a slider check shown
 * in a WebView, requests an SMS code, and then submits the code with a new password. When the
 * field reaches 11 characters, the WebView appears and reloads, or a no-network notice appears
 * instead. The page passes slider results through the JavaScript bridge into getSlideData, which
 * posts them for verification. A returned codeX of 100 unlocks getCode, which sends the SMS
 * request and starts a 60-second countdown. sure then posts the reset. The screen's state is
 * shared through fields: the s_* inputs, the slider tokens and codeX.
 */
package com.zalbevan.cn.app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.NetUtil;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - @描述：找回密码界面
 */
public class ForgetPasswordActivity extends BigBaseOriginalActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tvnonet)
    TextView tvnonet;
    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.login_password)
    EditText loginPassword;
    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, which gives roughly sixty label
     * updates.
     */
    private TimeCount time = new TimeCount(60000, 1000);

    private String sessionid;
    private String nc_token;
    private String sig;
    private String scene;
    /**
     * Stays 0 until the verification reply arrives. Only the value 100 lets getCode send a
     * request. Nothing in this class sets it back afterwards.
     */
    private int codeX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.transparencyBar(this);
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());

        setContentView(R.layout.forgetpasswordactivity);
        ButterKnife.bind(this);
        // The cast assumes viewHight's parent is a LinearLayout; any other parent type would throw
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHight.getLayoutParams(); //取控件viewHight当前的布局参数
        // The status bar was made transparent above, so this spacer, sized to the bar's height,
        // keeps the content from sliding beneath it.
        linearParams.height = statusBarHeight;// 控件的高设成状态栏高度
        viewHight.setLayoutParams(linearParams);

        // The WebView settings and clients are set up before the phone watcher starts, because the
        // watcher reloads the WebView.
        initWebView();
        initPhoneWatch();


    }
    private String s_phone;
    private String s_code;
    private String s_login_pass;
    @OnClick({R.id.back, R.id.getCode, R.id.sure, R.id.tvnonet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCode:
                s_phone = edPhone.getText().toString().trim();

                if (TextUtils.isEmpty(s_phone)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入手机号");
                    return;
                }

                // Only the length is checked, not whether the characters are digits, so
                // "1380000000a" passes this test.
                if (s_phone.length() != 11) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入11位手机号");
                    return;
                }

                // Without a successful slider check, no SMS request is sent and the countdown does
                // not start.
                if(codeX!=100){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先进行滑块验证");
                    return;
                }

                // getAuthCode only enqueues the request. The countdown starts right away without
                // waiting for the reply, so the button locks even if the request later fails.
                getAuthCode();
                time.start();

                break;
            case R.id.sure:
                s_phone = edPhone.getText().toString().trim();
                s_code = edCode.getText().toString().trim();
                s_login_pass = loginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(s_phone)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入手机号");
                    return;
                }

                if (s_phone.length() != 11) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入11位手机号");
                    return;
                }

                if (TextUtils.isEmpty(s_code)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入你获取的短信验证码");
                    return;
                }

                if (TextUtils.isEmpty(s_login_pass)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入登录密码");
                    return;
                }

                // This is a pure length test. "abc123" passes, and "abc12" is rejected.
                if (s_login_pass.length() < 6) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "登录密码至少为6位数字或字母");
                    return;
                }

                lookbackPassData();
                break;
            case R.id.tvnonet:
                // A negative network state counts as offline. Otherwise the notice is hidden and
                // the slider page is reloaded.
                if (NetUtil.getNetWorkState(getApplicationContext()) < 0) {
                    ToastUtils.showToast(getApplicationContext(), "您的网络异常，请检查重试");
                } else {
                    tvnonet.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    webview.reload();
                }
                break;
        }

    }

    /**
     * Account and code go into the signed query string built by ParamUtil, while the password
     * travels as a form parameter of the POST. A reply code of "200" closes the screen. The
     * server's message is toasted for every reply, including success.
     */
    private void lookbackPassData() {
        LinkedHashMap<String, String> build = new LinkedHashMap<>();
        build.put("account", s_phone);
        build.put("msgVerCode", s_code);
        String mapParam = ParamUtil.getMapParam(build, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.reader-app.example/api/anon/updatePwdFromForget?" + mapParam)
                .addParam("password", s_login_pass)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            finish();
                        }
                        // The application context is used, so the toast still shows after finish
                        // has closed the screen.
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    private void getAuthCode() {
        LinkedHashMap<String, String> build = new LinkedHashMap<>();
        build.put("account", s_phone);
        // This request also goes through the signed query string, and its reply is only toasted.
        build.put("msgType", "2");
        String mapParam = ParamUtil.getMapParam(build, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.reader-app.example/api/anon/sendMsgVerCode?" + mapParam)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {

                        }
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
        // Cancelling the timer stops onTick and onFinish from updating getCode after the screen is
        // gone.
        if (time != null) {
            //取消计时器
            time.cancel();
        }
        if (webview != null) {
            // The WebView loads a blank page, drops its history and is detached from its parent
            // before destroy is called. The field is then nulled so the check above skips it on
            // any later call.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }

        super.onDestroy();
    }

    private class TimeCount extends CountDownTimer {//自定义内部类 倒计时

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时结束执行该方法
        @Override
        public void onFinish() {
            // Makes the button clickable again and restores its label once the sixty seconds are
            // over.
            getCode.setClickable(true);
            getCode.setText("获取验证码");
        }
        //计时过程中执行该方法
        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setClickable(false);//防止在计时的过程中，还可以重新获取
            // Integer division truncates the remaining time. For example, 45300 ms gives 45, and
            // the label reads "45s重发".
            getCode.setText(millisUntilFinished / 1000 + "s重发");
        }
    }

    private void initPhoneWatch() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The slider appears only at exactly 11 characters. Deleting one character hides
                // both the WebView and the no-network notice. Any edit that leaves the text at 11
                // characters reloads the page again.
                if (s.toString().length() == 11) {
                    int netWorkState = NetUtil.getNetWorkState(getApplicationContext());
                    if (netWorkState < 0) {
                        tvnonet.setVisibility(View.VISIBLE);
                    } else {
                        // A reload gives a fresh slider each time, and because caching is off, the
                        // page is fetched again.
                        webview.setVisibility(View.VISIBLE);
                        webview.reload();
                    }
                } else {
                    webview.setVisibility(View.GONE);
                    tvnonet.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        webview.setVerticalScrollBarEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //将图片调整到适合WebView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webview.loadUrl("https://m.reader-app.example/aliafs");
        // The page calls the bridge under the name "testInterface". Android exposes the object to
        // the page from its next load onward, and the reload on the 11th character supplies that
        // load.
        webview.addJavascriptInterface(new DemoJavascriptInterface(), "testInterface");
    }

    public class DemoJavascriptInterface {
        @JavascriptInterface
        public void getSlideData(String data) {
            Log.i("滑块消息", data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                sessionid = jsonObject.getString("sessionid");
                nc_token = jsonObject.getString("nc_token");
                sig = jsonObject.getString("sig");
                scene = jsonObject.getString("scene");
                getHumanVerificationData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mobile number is read fresh from the field because s_phone is only filled in when a
     * button is clicked.
     */
    private void getHumanVerificationData() {


        LinkedHashMap<String, String> build = new LinkedHashMap<>();
        build.put("mobile", edPhone.getText().toString().trim());
        build.put("sessionId", sessionid);
        build.put("sig", sig);
        build.put("token", nc_token);
        build.put("scene", scene);
        String mapParam = ParamUtil.getMapParam(build, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.reader-app.example/api/anon/third/afsVerify?" + mapParam)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        HumanVerificationDataBean humanVerificationDataBean =
                                GsonUtil.GsonToBean(response.toString(), HumanVerificationDataBean.class);
                        if (humanVerificationDataBean.getCode().equals("200")) {//成功后
                            codeX = humanVerificationDataBean.getData().getCodeX();
                            // Only 100 restyles getCode to look enabled. Any other value leaves
                            // the look unchanged, and the click handler still refuses to send.
                            if(codeX==100){
                                getCode.setBackgroundResource(R.drawable.getcode_bg);
                                getCode.setTextColor(getResources().getColor(R.color.blue_color));
                            }
                        } else {
                            // On a non-"200" reply, the server's message is shown and codeX keeps
                            // its previous value.
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), humanVerificationDataBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }
}
