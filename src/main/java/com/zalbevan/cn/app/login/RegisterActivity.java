/*
 * Runs a phone-number registration screen. Once the phone field holds exactly 11 characters, an
 * embedded web page runs a slider check. The page passes its result through a JavaScript bridge,
 * and the result is then verified with the server. A verification value of 100 stored in codeX
 * unlocks the SMS-code request, which also starts a one-minute countdown on the button. The
 * confirm button checks the four input fields locally and then posts the registration with the
 * city and coordinates read at startup. State passes between these steps only through the
 * activity's fields.
 */
package com.zalbevan.cn.app.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.NetUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BigBaseOriginalActivity {

    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.ivq)
    ImageView ivq;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.ivcsni)
    ImageView ivcsni;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.ivcsnicc)
    ImageView ivcsnicc;
    @BindView(R.id.invitedPhone)
    EditText invitedPhone;
    @BindView(R.id.sure) TextView sure;
    @BindView(R.id.userAgreement) TextView userAgreement;

    /**
     * These are filled from the inputs at click time, trimmed, and read later by getAuthCode and
     * registerData rather than being passed as arguments.
     */
    private String s_phone;
    private String s_code;
    private String s_login_pass;
    private String s_invitedPhone;
    /**
     * Ticks once a second for 60 seconds. It is created once with the activity and restarted on
     * every successful getCode click.
     */
    private TimeCount time = new TimeCount(60000, 1000);
    @BindView(R.id.webview)
    WebView webview;
@BindView(R.id.tvOne)
TextView tvOne;
    @BindView(R.id.tvnonet) TextView tvnonet;
    /**
     * Set by getSlideData from the slider page's JSON message and sent unchanged by
     * getHumanVerificationData.
     */
    private String sessionid,nc_token,sig,scene;
    //当前城市
    private String cityName;
    /**
     * These come from preferences in onCreate and are sent only by registerData.
     */
    private String cityCode;
    private String latitude;
    private String longitude;
    /**
     * Stays 0 until the verification request answers with code "200". Only the value 100 lets
     * getCode request an SMS code. It keeps its last value for the life of the screen.
     */
    private int codeX = 0;
    /**
     * Loaded into the WebView at startup. Its scheme and host also decide which links stay inside
     * the WebView.
     */
    private static final String SLIDE_PAGE_URL = "https://m.appsite.example/aliafs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent status bar the content starts under it, so the spacer viewHight is
        // given exactly the status bar height below.
        StatusBarUtils.transparencyBar(this);
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.registeractivity);
        // Binding must follow setContentView because the views are looked up in the window's
        // content; viewHight is unusable before this line.
        ButterKnife.bind(this);
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)viewHight.getLayoutParams();
        linearParams.height = statusBarHeight;
        viewHight.setLayoutParams(linearParams);
        initTvOneMarginTop();
//从偏好设置里面拿到的
         cityName = PreferUtils.getString(getApplicationContext(), "cityName");
         cityCode = PreferUtils.getString(getApplicationContext(), "cityCode");
         longitude = PreferUtils.getString(getApplicationContext(), "longitude");
         latitude = PreferUtils.getString(getApplicationContext(), "latitude");
        // Only cityCode is tested. When it is empty, all four location values are replaced with
        // "1", even any that were saved.
        if (TextUtils.isEmpty(cityCode)){
            cityName = "1";
            cityCode = "1";
            longitude = "1";
            latitude = "1";
        }

// The slider page starts loading here. Later, the phone watcher and the retry text only reload it
// and toggle its visibility.
initWebView();
setTextViewColor();
initPhoneWatch();
    }

    private int top;

    private void initTvOneMarginTop() {
        LinearLayout.LayoutParams linearParams2 =(LinearLayout.LayoutParams)tvOne.getLayoutParams();
        int left = DensityUtils.dip2px(getApplicationContext(), 40);
        // API 23 and lower get a 75dp top margin and newer versions get 100dp. The left margin is
        // 40dp in both cases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            top = DensityUtils.dip2px(getApplicationContext(), 75);
        }else {
            top = DensityUtils.dip2px(getApplicationContext(), 100);
        }
        linearParams2.setMargins(left,top,0,0);
        tvOne.setLayoutParams(linearParams2);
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
                // Only an exact length of 11 shows the slider. Typing the 11th character reloads
                // it, and deleting one hides both the WebView and the no-network hint. This length
                // is untrimmed, while the click handlers trim.
                if (s.toString().length() == 11){
                    // A negative network state counts as offline. The hint is shown and the
                    // WebView's visibility is left as it was.
                    if (NetUtil.getNetWorkState(getApplicationContext()) < 0) {
                        tvnonet.setVisibility(View.VISIBLE);
                        return;
                    }
                    webview.setVisibility(View.VISIBLE);
                    webview.reload();
                }else {
                    webview.setVisibility(View.GONE);
                    tvnonet.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setTextViewColor() {
        String stringR = userAgreement.getText().toString();
        SpannableString str = new SpannableString(stringR);
        // Colours the first 12 characters dark grey. The agreement text must be at least 12
        // characters long, or setSpan throws IndexOutOfBoundsException.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.setText(str);
    }

    private void initWebView() {

        WebSettings settings = webview.getSettings();
        //设置垂直滚动条是否显示
        webview.setVerticalScrollBarEnabled(true);
        //设置JavaScript是否可用
        settings.setJavaScriptEnabled(true);
        //设置是否支持缩放功能
        settings.setSupportZoom(true);
        //设置是否使用内置的放大缩小加载的控件
        settings.setBuiltInZoomControls(true);
        //设置是否支持屏幕的缩放
        settings.setUseWideViewPort(true);
        //设置WebView显示Html内容时图片的形式
        settings.setLoadWithOverviewMode(true);
        //设置不缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (isSlidePageHost(uri)) {
                    view.loadUrl(url);
                } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        // With no app able to handle the link, the exception is only printed and
                        // the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webview.loadUrl(SLIDE_PAGE_URL);
        //给webview添加与js交互的对象
       webview.addJavascriptInterface(new DemoJavascriptInterface(), "testInterface");
    }

    /**
     * Compares only scheme and host, ignoring case, path and query. A relative or scheme-less URL
     * has a null scheme, so equalsIgnoreCase returns false.
     */
    private boolean isSlidePageHost(Uri uri) {
        Uri base = Uri.parse(SLIDE_PAGE_URL);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    private void getHumanVerificationData() {
        // LinkedHashMap keeps insertion order, so the query string lists mobile, sessionId, sig,
        // token and scene in that order.
        LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("mobile", edPhone.getText().toString().trim());
        linkedHashMap.put("sessionId", sessionid);
        linkedHashMap.put("sig", sig);
        linkedHashMap.put("token", nc_token);
        linkedHashMap.put("scene", scene);

        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appsite.example/api/anon/third/afsVerify?" + mapParam)
                .enqueue(new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        HumanVerificationDataBean humanVerificationDataBean = GsonUtil.GsonToBean(response.toString(),HumanVerificationDataBean.class);
                        // The code is compared as the string "200". Any other code shows the
                        // server's message and leaves codeX as it was.
                        if (humanVerificationDataBean.getCode().equals("200")){
                            // codeX is overwritten on every "200" answer, so a later check
                            // returning a value other than 100 locks getCode again. Only 100 also
                            // restyles the button as active.
                            codeX = humanVerificationDataBean.getData().getCodeX();
                            if (codeX == 100){
                                getCode.setBackgroundResource(R.drawable.getcode_bg);
                                getCode.setTextColor(getResources().getColor(R.color.blue_color));
                            }

                        }else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(),humanVerificationDataBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure shows a generic network-error toast and leaves codeX
                        // unchanged.
                        ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
                    }
                });
    }

    /**
     * The bridge is an inner class so its callback can write the slider fields of this activity.
     */
    public class DemoJavascriptInterface {
        //与js交互时用到的方法，在js里直接调用的
        @JavascriptInterface
        public void getSlideData(String messege) {
            Log.i("滑块消息",messege);
            JSONObject jsonObjec = null;
            try {
                // The message must be JSON with the keys sessionid, nc_token, sig and scene. Keys
                // are read in order, so if sig is missing, sessionid and nc_token are already
                // updated when JSONException is thrown, and no verification request is sent.
                jsonObjec = new JSONObject(messege);
                sessionid =  jsonObjec.getString("sessionid");
                nc_token = jsonObjec.getString("nc_token");
                sig = jsonObjec.getString("sig");
                scene = jsonObjec.getString("scene");
                getHumanVerificationData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.back, R.id.getCode, R.id.sure, R.id.userAgreement,R.id.tvnonet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry from the no-network hint re-checks connectivity and reloads the slider only
            // when online.
            case R.id.tvnonet:
                if (NetUtil.getNetWorkState(getApplicationContext()) < 0) {
                    ToastUtils.showToast(getApplicationContext(),"您的网络异常，请检查重试");
                    return;
                }
                tvnonet.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.reload();
                break;
            case R.id.back:
                finish();
                break;
            // The checks run in order and the first failure shows its toast and returns. The
            // countdown starts as soon as the request is enqueued, whatever the server answers.
            case R.id.getCode:
                s_phone = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(s_phone)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入手机号");
                    return;
                }

                if (s_phone.length() != 11) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入11位手机号");
                    return;
                }
                // The slider must have been passed with a result of 100 before an SMS code can be
                // sent.
                if (codeX != 100) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先进行滑块验证");
                    return;
                }
                getAuthCode();
                time.start();
                break;
            // The check order is phone present, exactly 11 characters, SMS code present, password
            // present, password at least 6 characters, invite field present. The password rule
            // checks only the length, although the message mentions digits or letters. For
            // example, "abc12" stops at the length check. The slider state is not checked here.
            case R.id.sure:
                s_phone = edPhone.getText().toString().trim();
                s_code = edCode.getText().toString().trim();
                s_login_pass = loginPassword.getText().toString().trim();
                s_invitedPhone = invitedPhone.getText().toString().trim();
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
                if (s_login_pass.length() < 6) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "登录密码至少为6位数字或字母");
                    return;
                }
                if (TextUtils.isEmpty(s_invitedPhone)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入邀请人手机号");
                    return;
                }
                registerData();
                break;
            case R.id.userAgreement:
                Intent intent = new Intent(getApplicationContext(), AgreementActivity.class);
                // AgreementActivity receives the title text under the extra key "content".
                intent.putExtra("content", "注册协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * The invite field is sent as inviteCode.
     */
    private void registerData() {
        LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("account", s_phone);
        linkedHashMap.put("inviteCode", s_invitedPhone);
        linkedHashMap.put("cityCode", cityCode);
        linkedHashMap.put("cityName", cityName);
        linkedHashMap.put("latitude", latitude);
        linkedHashMap.put("longitude", longitude);

        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appsite.example/api/anon/register?" + mapParam)
                .addParam("password", s_login_pass).addParam("msgVerCode", s_code).enqueue(new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(),BaseBean.class);
                // On "200" the screen closes. The server's message is shown in every case, after
                // the finish call.
                if (baseBean.getCode().equals("200")){
                    RegisterActivity.this.finish();
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(),baseBean.getMsg());

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
            }
        });

    }

    private void getAuthCode() {
        LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("account", s_phone);
        // msgType is fixed at "1" for this screen. The server's message is shown whether or not
        // the code is "200".
        linkedHashMap.put("msgType", "1");
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appsite.example/api/anon/sendMsgVerCode?" + mapParam).enqueue(new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(),BaseBean.class);
                if (baseBean.getCode().equals("200")){

                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(),baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
            }
        });
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // When the minute ends, the button accepts clicks again and shows its original label.
            getCode.setClickable(true);
            getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // While counting, clicks are blocked. The label shows whole seconds left, for example
            // 59500 ms shows as "59s重发".
            getCode.setClickable(false);//防止重复点击
            getCode.setText(millisUntilFinished / 1000 + "s重发");
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick touches getCode after the activity is gone.
        if (time != null){
            time.cancel();
        }
        if (webview != null) {
            // The WebView is blanked and its history cleared, then it is removed from its parent
            // before destroy(). Nulling the field afterwards stops later code from reaching the
            // destroyed view.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
