/*
 * A title-bar screen that lists coupons, called props here, which the user can exchange. It also
 * opens MyPropActivity from the right-hand title text. couponListData posts a signed request and,
 * on success, builds a fresh BuyCouponAdapter over the returned list. A tap on an item calls
 * exchangeCoupon with that item's type. A successful exchange reloads the list and broadcasts an
 * EventBus string event. Pull-to-refresh repeats the list request.
 */
package com.zalbevan.cn.app.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.ui.MyPropActivity;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.BuyCouponAdapter;
import com.zalbevan.cn.app.task.bean.CouponBean;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BuyPropActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * This view is not in the ButterKnife binding. It belongs to the title bar and is looked up by
     * id after the right-hand text is made visible.
     */
    private TextView tv_right_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding searches the window's decor view, so the layout from
        // getContainerView must already be in the window here. A missing id makes bind throw.
        ButterKnife.bind(this);
        setMiddleTitle("单买道具");
        setRightTVVisible();
        tv_right_name = findViewById(R.id.tv_right_name);
        tv_right_name.setText("我的道具");
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The first load starts before the refresh layout is configured. It does not go through
        // the refresh header, so no spinner shows for it.
        couponListData();
        initRefreshLayout();
        initListener();
    }

    private void initListener() {
        //我的道具
        tv_right_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyPropActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        // Load-more is turned off because couponListData always fetches the whole list in one
        // request.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                couponListData();
                // finishRefresh(1000) closes the header after one second whatever the network
                // outcome, because it does not wait for the response callback.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void couponListData() {
        // The list request has no parameters of its own. The empty map still goes through
        // ParamUtil so that the query string and the sign header are produced in the same way as
        // for other requests.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        // The user id and token come from stored preferences and are sent as headers alongside the
        // sign.
        postBuilder.url("https://api.app.example/api/account/couponList?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        CouponBean bean = GsonUtil.GsonToBean(response.toString(), CouponBean.class);
                        // The response code is compared as the string "200". For any other code,
                        // the server's msg is shown as a toast and the current list stays as it
                        // is.
                        if (bean.getCode().equals("200")) {
                            List<CouponBean.DataBean> data = bean.getData();
                            // For an empty list, the no-data view is shown, but an empty adapter
                            // is still installed. This clears rows left from an earlier load.
                            if (data.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            // Each successful load replaces the adapter instead of updating the
                            // old one, so the click listener below always belongs to the latest
                            // data.
                            BuyCouponAdapter buyCouponAdapter = new BuyCouponAdapter(getApplicationContext(), data);
                            recyclerview.setAdapter(buyCouponAdapter);
                            buyCouponAdapter.setOnItemClickListener(new OnItemClick() {
                                @Override
                                public void OnItemClickListener(View view, int postion) {
                                    // The click position indexes the data list captured from this
                                    // response, which is the same list the adapter shows.
                                    CouponBean.DataBean dataBean = data.get(postion);
                                    int type = dataBean.getType();
                                    exchangeCouponData(type);
                                }
                            });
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

    /**
     * Exchanges one coupon, identified by its type code.
     */
    private void exchangeCouponData(int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The type entry is put in the map before both ParamUtil calls, so the query string and
        // the sign are built from the same entries.
        map.put("type", String.valueOf(type));
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.app.example/api/account/exchangeCoupon?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // On success, the coupon list is reloaded and the plain string
                        // "exchangeCoupon" is posted on the default EventBus for any subscriber.
                        // The server's msg is shown as a toast whether or not the exchange
                        // succeeded.
                        if (baseBean.getCode().equals("200")) {
                            couponListData();
                            EventBus.getDefault().post("exchangeCoupon");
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
    public int getContainerView() {
        // The layout resource for this screen is returned to BaseWhiteTitleActivity through this
        // override. All the views bound in onCreate come from it.
        return R.layout.buypropactivity;
    }
}
