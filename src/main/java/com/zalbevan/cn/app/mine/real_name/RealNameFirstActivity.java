/*
 * Runs the paid step of identity verification. Tapping pay asks the server for signed order info,
 * runs the Alipay PayTask on a new thread, and hands the result back to the main thread through
 * alipayHandler. On status "9000" it posts "MINE_DATA" on EventBus, opens RealNameSecondActivity
 * and finishes; any other status shows a failure toast. The activity listens on EventBus from
 * onCreate until onDestroy, and a "TOFACE_SHIBIE" string event skips payment and goes straight to
 * the second screen.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.alipay.PayResult;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.bean.AliPayBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameFirstActivity extends BaseWhiteTitleActivity {

    /**
     * Filled by RealNameFirstActivity_ViewBinding when ButterKnife.bind runs; clicks on it reach
     * onViewClicked through a debounced listener.
     */
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Used only by onEvent; the success path in alipayHandler builds its own local Intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up under the window's decor view, so it comes after super.onCreate;
        // a required view that cannot be found throws here.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so onEvent only receives posts
        // while the activity exists.
        EventBus.getDefault().register(this);
        setMiddleTitle("实名认证");
    }

    @OnClick({R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                getPayData();
                break;
        }
    }

    /**
     * Receives every String posted on the default bus, on the posting thread because no thread
     * mode is given. Only "TOFACE_SHIBIE" acts, and the "MINE_DATA" this class posts itself falls
     * through and is ignored.
     */
    @Subscribe
    public void onEvent(String string) {
        switch (string) {
            case "TOFACE_SHIBIE":
                intent = new Intent(getApplicationContext(), RealNameSecondActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    //支付相关
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is created during construction on the main thread and is bound to its looper.
     * That lets handleMessage show toasts and start activities with the result produced on the pay
     * thread.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages tagged SDK_PAY_FLAG are handled; payRunnable is the one sender and
            // puts the payV2 result map in msg.obj.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.i("支付结果", resultInfo + "    " + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Posted before navigating so other subscribers can refresh; the next screen
                    // is started and this one finished, so the user cannot come back to pay again.
                    EventBus.getDefault().post("MINE_DATA");
                    ToastUtils.showToast(getApplicationContext(), "支付成功");
                    Intent intent = new Intent(getApplicationContext(), RealNameSecondActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "支付失败");
                }
            }
        }
    };

    /**
     * Requests order info for payType "1" and starts payment with it. A reply code of "200" is
     * required before its data string is handed to payV2. Any other code shows the server's msg,
     * and a transport failure only shows a network toast, with no retry.
     */
    private void getPayData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("payType", "1");
        linkedHashMap.put("orderBody", "认证");
        linkedHashMap.put("remark", "支付宝");
        // Both ParamUtil calls get the same map in insertion order (payType, orderBody, remark):
        // one builds the query string and the other builds the sign header.
        String makeParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        final String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/pay/alipayCreateOrderInfo?" + makeParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        AliPayBean aliPayBean = GsonUtil.GsonToBean(response.toString(), AliPayBean.class);
                        if (aliPayBean.getCode().equals("200")) {
                            final String data = aliPayBean.getData();
                            // payV2 waits for the payment flow to end, so it runs off the main
                            // thread. Its result map comes back through alipayHandler instead of
                            // touching views here.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(RealNameFirstActivity.this);
                                    Map<String, String> result = alipay.payV2(data, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    alipayHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), aliPayBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContainerView() {
        // Layout id used by the base activity for this screen.
        return R.layout.realnamefirstactivity;
    }
}
