/*
 * Shows a sign-in page with two daily tasks, signing in and watching a video, plus a button that
 * opens the lottery page. onCreate sizes the two task cards from the screen width and then
 * requests both task states from the server, storing them in signStatus and videoStatus and
 * setting the button labels. Tapping a task whose state is "0" creates a rewarded video ad. When
 * the ad reports a reward, taskDoingData posts the task type ("1" sign-in, "2" video), and on
 * server code "200" it marks that task done locally. Both states stay null until the first status
 * response arrives, so taps on the tasks before then do nothing.
 */
package com.zalbevan.cn.app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.home.bean.SignStatusBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 签到页
 */
public class SignActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.reOne)
    RelativeLayout reOne;
    @BindView(R.id.watch)
    TextView watch;
    @BindView(R.id.reTwo)
    RelativeLayout reTwo;
    @BindView(R.id.go_lottery)
    TextView goLottery;

    /**
     * Holds the raw server string, and only "0" means the task is still open; it stays null until
     * getSignStatusData succeeds.
     */
    private String signStatus;//签到状态，为0显示”签到“，否则显示”已签到“
    private String videoStatus;//视频状态 为0显示”观看“，否则显示”已观看“
    /**
     * Replaced each time a task is tapped; the listener callbacks read it to check readiness and
     * show the ad.
     */
    private RewardVideoAd mRVad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("签到");
        //根据比例设置高度
        int screenWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(getApplicationContext(), 30);
        LinearLayout.LayoutParams reOneLayoutParams = (LinearLayout.LayoutParams) reOne.getLayoutParams();
        LinearLayout.LayoutParams reTwoLayoutParams = (LinearLayout.LayoutParams) reTwo.getLayoutParams();
        // Pixels per unit of a 1035-wide design, so each card keeps a 330:1035 height-to-width
        // ratio; for example, 990 / 1035 ≈ 0.9565 and 330 × 0.9565 ≈ 315.65, which is truncated to
        // 315px.
        float squreHeight = (float) (screenWidth * 1.0 / 1035.0);
        reOneLayoutParams.height = (int) (330.0 * squreHeight);
        reTwoLayoutParams.height = (int) (330.0 * squreHeight);
        reOne.setLayoutParams(reOneLayoutParams);
        reTwo.setLayoutParams(reTwoLayoutParams);
        // Runs after sizing; the response arrives asynchronously and only then enables the task
        // buttons.
        getSignStatusData();
    }

    @Override
    public int getContainerView() {
        return R.layout.signactivity;
    }

    //获取签到和观看视频的初始状态
    private void getSignStatusData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The map is empty, so only common parameters go into the query string, and the sign
        // header is computed from the same map so the server can check it against the query.
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String commonParamSign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        PostBuilder post = MyApplication.getInstance().getMyOkHttp().post();
        // The user id and token saved in preferences are sent as headers on every request from
        // this page.
        post.url("https://api.shop.example/api/cust/toSign?" + mapParam).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SignStatusBean mSignStatusBean = GsonUtil.GsonToBean(response.toString(), SignStatusBean.class);
                        // The code is compared as a string; any value other than "200" shows the
                        // server's message and leaves both states unchanged.
                        if (mSignStatusBean.getCode().equals("200")) {
                            SignStatusBean.DataBean data = mSignStatusBean.getData();
                            signStatus = data.getSignStatus();
                            videoStatus = data.getVideoStatus();
                            // Any value other than "0", not only "1", is shown as already done.
                            if (signStatus.equals("0")) {
                                sign.setText("签到");
                            } else {
                                sign.setText("已签到");
                            }
                            if (videoStatus.equals("0")) {
                                watch.setText("观看");
                            } else {
                                watch.setText("已观看");
                            }

                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), mSignStatusBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure only a toast is shown, so on first load the states stay null
                        // and task taps are ignored.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }

    @OnClick({R.id.sign, R.id.watch, R.id.go_lottery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign:
                // Using "0".equals keeps this null-safe while the status request is still pending.
                if ("0".equals(signStatus)) {//等于0时签到
                    initAdvertisementListener("1");
                }
                break;
            case R.id.watch:
                if ("0".equals(videoStatus)) {//等于0时观看视频
                    initAdvertisementListener("2");
                }
                break;
            case R.id.go_lottery:
                // The lottery page opens whatever the task states are.
                startActivity(new Intent(getApplicationContext(), LotteryActivity.class));
                break;
        }
    }

    private void initAdvertisementListener(final String type) {
        // type is final so the reward callback can report which task the ad was shown for.
        this.mRVad = new RewardVideoAd(SignActivity.this, "YOUR_APP_ID", "YOUR_AD_ID", "YOUR_APP_KEY", new IRewardVideoAdListener() {
            public void onAdSuccess() {
                // The ad is shown only if it is ready when the success callback fires; otherwise
                // the user is asked to wait and must tap again.
                if (mRVad.isReady()) {
                    mRVad.showAd();
                } else {
                    Toast.makeText(getApplicationContext(), "请稍后", Toast.LENGTH_LONG).show();
                }
            }

            // These callbacks only log, so a failed, errored or closed ad without a reward reports
            // nothing to the server.
            public void onAdFailed(String log) {
                Log.i("onAdFailed", "onAdFailed");
            }

            public void onAdClick(long timestamp) {
                Log.i("onAdFailed", "onAdClick");
            }

            public void onVideoPlayStart() {
                Log.i("onAdFailed", "onVideoPlayStart");
            }

            public void onVideoPlayComplete() {
                Log.i("onAdFailed", "onVideoPlayComplete");

            }

            public void onVideoPlayError(String log) {
                Log.i("onAdFailed", "onVideoPlayError");

            }

            public void onVideoPlayClose(long timestamp) {
                Log.i("onAdFailed", "onVideoPlayClose");

            }

            public void onAdPreSuccess() {
                Log.i("onAdFailed", "onAdPreSuccess");

            }

            public void onLandingPageOpen() {
                Log.i("onAdFailed", "onLandingPageOpen");

            }

            public void onLandingPageClose() {
                Log.i("onAdFailed", "onLandingPageClose");
            }

            // The reward callback is the only path to taskDoingData, so a task counts as done only
            // after the ad grants its reward.
            public void onReward(HashMap<String, String> hashMap) {
                Log.i("onAdFailed", "onVideoPlayError");
                taskDoingData(type);

            }
        });
    }

    /**
     * 提交任务完成
     */
    private void taskDoingData(final String type) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        //type 1签到2视频
        linkedHashMap.put("type", type);
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String commonParamSign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        PostBuilder post = MyApplication.getInstance().getMyOkHttp().post();
        post.url("https://api.shop.example/api/cust/sign?" + mapParam).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean mSignStatusBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (mSignStatusBean.getCode().equals("200")) {
                            // Any type other than "1" is treated as the video task; the local
                            // state is set to "1" so a second tap is ignored without refetching.
                            if (type.equals("1")) {//1签到
                                signStatus = "1";
                                sign.setText("已签到");
                            } else {
                                videoStatus = "1";
                                watch.setText("已观看");
                            }
                        }
                        // The server's message is shown whether or not the code was "200".
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), mSignStatusBean.getMsg());

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }

}
