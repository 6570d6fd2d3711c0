/*
 * Shows a paged list of entries loaded from the server, lets the user claim a coupon by watching a
 * reward video ad, and opens detail or record screens. onCreate sizes the header views from the
 * screen width, then wires the list, loads page 1 and sets up swipe refresh. Paging state lives in
 * pageNum and in the shared list that the adapter renders: getData fills or extends list depending
 * on pageNum, and load-more and refresh change pageNum before calling it. Clicking the claim image
 * builds an ad. When the ad's landing page closes, taskDoingData posts the claim and switches the
 * image to its claimed state on success.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.adapter.DuoBaoAdapter;
import com.zalbevan.cn.app.mine.bean.HappyBabyBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class HuanLeDuoBaoActivity extends BigBaseOriginalActivity {

    /**
     * Fields annotated with BindView are assigned by ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAdv)
    ImageView ivAdv;
    @BindView(R.id.lingqu)
    ImageView lingqu;
    @BindView(R.id.reAdv)
    RelativeLayout reAdv;
    @BindView(R.id.ivgai)
    ImageView ivgai;
    @BindView(R.id.llduobaoRecord)
    LinearLayout llduobaoRecord;
    /**
     * Page currently requested or last loaded, starting at 1. Load-more increments it before
     * fetching, and a failed later page decrements it so the next attempt asks for the same page
     * again.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place with clear and
     * addAll and then notifyDataSetChanged, rather than replaced.
     */
    private List<HappyBabyBean.DataBean.ListBean> list = new ArrayList<>();
    private DuoBaoAdapter adapter;
    /**
     * Claim status read from the first page's response; the value "1" selects the claimed image.
     */
    private String receiveCouponStatus;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());

        StatusBarUtils.transparencyBar(this);

        setContentView(R.layout.huanleduobaoactivity);

        // Must run after setContentView and before any bound view is touched below.
        ButterKnife.bind(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        // The spacer view takes the status bar's height so content starts below the transparent
        // status bar set above.
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        // Scales a 1080 by 555 design to the screen width. For a 720 px wide screen heightRatio is
        // 1.5 and height is 370; at 1080 px the height is 555.
        float heightRatio = (float) (1080.0 / (width * 1.0));
        int height = (int) (555.0 / heightRatio);
        ViewGroup.LayoutParams layoutParams1 = reAdv.getLayoutParams();
        layoutParams1.height = height;
        reAdv.setLayoutParams(layoutParams1);

        // The ad image gets the same height as its container so both keep the design proportions.
        ViewGroup.LayoutParams layoutParams2 = ivAdv.getLayoutParams();
        layoutParams2.height = height;
        ivAdv.setLayoutParams(layoutParams2);

        // Same scaling for a 1011 by 149 design, using the screen width minus 20 dp of margin. If
        // that width is 674 px, heightRatio is 1.5 and the height becomes 99 after truncation.
        int width1 = displayMetrics.widthPixels - DensityUtils.dip2px(getApplicationContext(), 20);
        float heightRatio1 = (float) (1011.0 / (width1 * 1.0));
        ViewGroup.LayoutParams layoutParams3 = ivgai.getLayoutParams();
        layoutParams3.height = (int) (149.0 / heightRatio1);
        ivgai.setLayoutParams(layoutParams3);

        // initListView creates the adapter before getData runs, because getData's response handler
        // calls adapter.notifyDataSetChanged.
        initListView();
        getData();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        swiperefreshlayout.setColorSchemeColors(Color.BLACK);
        //设置背景颜色
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second, then reloads from page 1. The spinner is stopped right after
                // the request is queued, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getData();
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Posts a request for page pageNum with a fixed page size of 10. The query string and the sign
     * header both come from the same ordered map, and the user id and token are read from
     * preferences. The response handler merges into list according to the value pageNum has when
     * the response arrives.
     */
    private void getData() {
        // LinkedHashMap keeps pageNo before pageSize in insertion order when the map is turned
        // into the query string and the signature.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", "10");
        String mapParam = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service-host.example/api/happyGamble/getList?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        com.zalbevan.cn.app.mine.bean.HappyBabyBean happyBabyBean = GsonUtil.GsonToBean(response.toString(), com.zalbevan.cn.app.mine.bean.HappyBabyBean.class);
                        // Only code "200" counts as success; any other code is handled like a
                        // failure and its message is shown.
                        if (happyBabyBean.getCode().equals("200")) {
                            List<HappyBabyBean.DataBean.ListBean> list1 = happyBabyBean.getData().getList();
                            // Page 1 replaces the list contents and refreshes the claim image;
                            // later pages append and end the load-more state.
                            if (pageNum == 1) {
                                receiveCouponStatus = happyBabyBean.getData().getReceiveCouponStatus();

                                if (receiveCouponStatus.equals("1")) {
                                    //已领取
                                    lingqu.setImageResource(R.mipmap.duo_yilingqu);
                                } else {
                                    //领取
                                    lingqu.setImageResource(R.mipmap.duo_lingqu);
                                }
                                list.clear();
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                recyclerview.loadMoreComplete();
                            }
                        } else {
                            // Rolls back the increment done in onLoadMore so that page is
                            // requested again next time; page 1 is left as is.
                            if (pageNum > 1) {
                                pageNum--;
                                recyclerview.loadMoreComplete();
                            }
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), happyBabyBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (pageNum > 1) {
                            pageNum--;
                            recyclerview.loadMoreComplete();
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    private void initListView() {
        XRecyclerViewUtil.setView(recyclerview);
        // The XRecyclerView's own pull-to-refresh is off because the surrounding
        // SwipeRefreshLayout handles refresh, so its onRefresh below is empty.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new DuoBaoAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances the page before the request; getData undoes this if the request fails.
                pageNum++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The reported position is one ahead of the list index, so position 1 maps to
                // list.get(0). The item's stageId is passed to the detail screen.
                String stageId = list.get(position - 1).getStageId();
                Intent intent = new Intent(getApplicationContext(), DuoBaoDetailActivity.class);
                intent.putExtra("stageId", stageId);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.lingqu, R.id.llduobaoRecord})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.lingqu:
                //展示广告
                initAdvertisementListener();
                break;
            case R.id.llduobaoRecord:
                Intent intent = new Intent(getApplicationContext(), DuoBaoRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Held in a field so the listener callbacks can query and show the same ad instance; each
     * claim click replaces it with a new one.
     */
    private RewardVideoAd mRVad;

    private void initAdvertisementListener() {

        mRVad = new RewardVideoAd(this,
                "YOUR_APP_ID",
                "YOUR_AD_ID",
                "YOUR_APP_KEY",
                new IRewardVideoAdListener() {
                    @Override
                    public void onAdSuccess() {
                        // The ad is shown only once it reports ready. Otherwise the user is asked
                        // to wait and nothing more happens for this instance.
                        if (mRVad.isReady()) {
                            mRVad.showAd();
                        } else {
                            Toast.makeText(getApplicationContext(), "请稍后", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        Log.i("onAdFailed", "onAdFailed");
                    }


                    @Override
                    public void onAdClick(long timeStamp) {
                        Log.i("onAdFailed", "onAdClick");
                    }


                    @Override
                    public void onVideoPlayStart() {
                        Log.i("onAdFailed", "onVideoPlayStart");
                    }


                    @Override
                    public void onVideoPlayComplete() {
                        Log.i("onAdFailed", "onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(String reason) {
                        Log.i("onAdFailed", "onVideoPlayError");
                    }

                    @Override
                    public void onVideoPlayClose(long vastPlayTime) {
                        Log.i("onAdFailed", "onVideoPlayClose");
                    }

                    @Override
                    public void onAdPreSuccess() {
                        Log.i("onAdFailed", "onAdPreSuccess");

                    }

                    @Override
                    public void onLandingPageOpen() {
                        Log.i("onAdFailed", "onLandingPageOpen");

                    }

                    @Override
                    public void onLandingPageClose() {
                        Log.i("onAdFailed", "onLandingPageClose");
                        // Closing the ad's landing page is what triggers the coupon claim request.
                        taskDoingData();
                    }

                    @Override
                    public void onReward(HashMap<String, String> result) {
                        Log.i("onAdFailed", "onVideoPlayError");

                    }
                });
    }

    /**
     * Posts an empty parameter map, signed the same way as in getData, to claim the coupon. On
     * code "200" the claim image switches to its claimed state. The server message is shown in
     * either case, and a network failure shows a generic toast.
     */
    private void taskDoingData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String mapParam = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service-host.example/api/account/receiveGambleCoupon?" + mapParam)
                .addHeader("userId", com.zalbevan.cn.app.util.PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            lingqu.setImageResource(R.mipmap.duo_yilingqu);
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }
}
