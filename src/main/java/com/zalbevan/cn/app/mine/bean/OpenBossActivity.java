/*
 * Shows the user's boss membership and sells it through Alipay. onCreate fills two fixed lists and
 * calls getBossData, which fills the profile and stores the membership type. The open click starts
 * getPayData only for type 1. getPayData fetches an order string, runs the Alipay payment on a
 * worker thread, then returns to the main thread. Status "9000" posts "MINE_DATA" and reloads the
 * boss data, so the button switches to "已开通".
 */
package com.zalbevan.cn.app.mine.bean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.alipay.PayResult;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.custom_view.CircleImageView;
import com.zalbevan.cn.app.mine.MinePost;
import com.zalbevan.cn.app.mine.adapter.BossCardAdapter;
import com.zalbevan.cn.app.mine.adapter.OpenBossClassAdapter;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 开通boss：权益介绍，支付宝支付开通
 */
public class OpenBossActivity extends BigBaseOriginalActivity {
    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.circleimageview)
    CircleImageView circleimageview;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.reIv)
    RelativeLayout reIv;
    @BindView(R.id.recyclerview_card)
    RecyclerView recyclerviewCard;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llTimeBg)
    LinearLayout llTimeBg;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.tvYouxianqi)
    TextView tvYouxianqi;
    /**
     * Stays 0 until getBossData succeeds, so a tap on open before then does nothing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(R.layout.openbossactivity);
        ButterKnife.bind(this);
        // Plain ViewGroup.LayoutParams are used, so the spacer's parent type does not matter here.
        ViewGroup.LayoutParams params = viewHight.getLayoutParams();
        params.height = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        viewHight.setLayoutParams(params);
        recyclerviewCard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Two fixed card images, shown top to bottom in array order.
        recyclerviewCard.setAdapter(new BossCardAdapter(getApplicationContext(), new int[]{R.mipmap.boss_card_one, R.mipmap.boss_card_two}));
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The icon and label arrays are parallel: index 0 pairs the publish icon with "发布悬赏". The
        // three entries fill one 3-column row.
        recyclerview.setAdapter(new OpenBossClassAdapter(getApplicationContext(),
                new int[]{R.mipmap.boss_class_publish, R.mipmap.boss_class_top, R.mipmap.boss_class_service},
                new String[]{"发布悬赏", "置顶特权", "专属客服"}));
        // Runs once at start and again after each successful payment.
        getBossData();
    }

    private void getBossData() {
        // The empty map still goes through MinePost, so the sign and user headers are sent.
        MinePost.post(getApplicationContext(), "/api/account/getBossInfo", new LinkedHashMap<String, String>(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BossBean bean = GsonUtil.GsonToBean(response.toString(), BossBean.class);
                if (bean.getCode().equals("200")) {
                    BossBean.DataBean data = bean.getData();
                    // Stored before the views are filled, so a click on open uses the latest
                    // value.
                    type = data.getType();
                    // Falls back to the default avatar if the image fails to load.
                    Glide.with(getApplicationContext()).load(data.getAvatar()).error(R.mipmap.user_default).into(circleimageview);
                    tvName.setText(data.getNickName());
                    tvPhone.setText(data.getMobile());
                    tvNum.setText(data.getBossNum() + "人已开通");
                    tvYouxianqi.setText("有效期：" + data.getValidDays() + "天");
                    // The expiry row shows only for type 2; tvTime is still filled for other types
                    // but stays hidden.
                    llTimeBg.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
                    tvTime.setText("到期时间：" + data.getExpireTime());
                    // Any type other than 2 shows the price: type 1 with price "98" gives "¥98
                    // 立即开通".
                    open.setText(type == 2 ? "已开通" : "¥" + data.getPrice() + " 立即开通");
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.open:
                // Type 0 (not loaded), 2 (opened) and any other value are ignored.
                if (type == 1) {
                    getPayData();
                }
                break;
        }
    }

    private void getPayData() {
        // Fixed parameters, sent in this order: payType "2", the order body and the remark.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("payType", "2");
        map.put("orderBody", "开通boss");
        map.put("remark", "支付宝");
        MinePost.post(getApplicationContext(), "/api/pay/alipayCreateOrderInfo", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Final so the worker thread's Runnable can read the order string.
                final AliPayBean aliPayBean = GsonUtil.GsonToBean(response.toString(), AliPayBean.class);
                // Stops before any payment UI when the order request fails.
                if (!aliPayBean.getCode().equals("200")) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), aliPayBean.getMsg());
                    return;
                }
                // payV2 waits for the payment flow to finish, so it runs on a new thread rather
                // than the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> result = new PayTask(OpenBossActivity.this).payV2(aliPayBean.getData(), true);
                        // The result is posted to the main looper because the toasts, the event
                        // and getBossData's view updates belong on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Only resultStatus "9000" counts as success; every other status
                                // shows "支付失败".
                                if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                                    ToastUtils.showToast(getApplicationContext(), "开通成功");
                                    EventBus.getDefault().post("MINE_DATA");
                                    // The reload returns type 2, which turns the button into "已开通"
                                    // and blocks a second purchase.
                                    getBossData();
                                } else {
                                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "支付失败");
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed order request shows the generic network message; no payment is started.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }
}
