/*
 * Shows a two-column, paged product list under a header that holds a scaled banner and a
 * five-column grid of product types, and sends taps to the detail, type-list, address, order or
 * login screens. onCreate builds the views first and then starts two network loads, whose
 * callbacks fill list and typeList and notify the adapters created in initView and initHeadView.
 * pageNum is shared state: load-more raises it, swipe-refresh resets it to 1, and the list
 * callback uses it to choose between replacing and appending, rolling it back when a later page
 * fails. A string posted on EventBus can close the screen.
 */
package com.zalbevan.cn.app.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.adapter.SweetShopAdapter;
import com.zalbevan.cn.app.home.adapter.SweetShopListAdapter;
import com.zalbevan.cn.app.itemdecoration.CarItemDecoration;
import com.zalbevan.cn.app.itemdecoration.XiangGuangTuiJianItem;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.setting.ui.address.AddressListActivity;
import com.zalbevan.cn.app.shop.bean.SweetShopBean;
import com.zalbevan.cn.app.shop.bean.SweetShopTypeBean;
import com.zalbevan.cn.app.shop.ui.ShopDetailActivity;
import com.zalbevan.cn.app.shop.ui.SweetTypeListActivity;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SweetShopActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * One-based page number sent by getListData. onLoadMore increments it before the call,
     * swipe-refresh sets it back to 1, and a failed later page decrements it so the same page is
     * requested again.
     */
    private int pageNum = 1;
    /**
     * Shared by the navigation click handlers, and each one overwrites it before starting an
     * activity.
     */
    private Intent intent;
    private View headView;
    /**
     * Screen width in pixels minus 20dp, set in onCreate and used by initHeadView to size the
     * banner.
     */
    private int width;
    private SweetShopListAdapter adapter;
    /**
     * Backing data for SweetShopListAdapter. It is cleared and refilled in place rather than
     * reassigned, and the adapter is notified after each change.
     */
    private List<SweetShopBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Product types shown by the header grid through SweetShopAdapter; each successful type load
     * replaces the whole list.
     */
    private List<SweetShopTypeBean.DataBean.ListBean> typeList = new ArrayList<>();
    private SweetShopAdapter adapterType;
    private TextView tv_right_name;

    @Override
    public int getContainerView() {
        return R.layout.sweetshopactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Looked up here as well as bound for clicks, so that its visibility, label and colour can
        // be set; the colour is an opaque ARGB value.
        tv_right_name = (TextView) findViewById(R.id.tv_right_name);
        tv_right_name.setVisibility(View.VISIBLE);
        tv_right_name.setText("商城订单");
        tv_right_name.setTextColor(0xff2599ff);
        // Registered so that onEvent receives string events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        setMiddleTitle("糖果商城");
        // Example: on a 1080px-wide screen with density 3, 20dp is 60px, so width is 1020.
        width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(getApplicationContext(), 20);
        // initView must run before the loads below, because their callbacks notify adapter and
        // adapterType, which are only created inside initView and initHeadView.
        initView();
//        初始化刷新布局
        initRefreshLayout();
//        获取商品列表数据
        getListData();
//        获取商品类型
        getShopTypeData();
    }

    @OnClick(R.id.tv_right_name)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_name:
                // Order history needs a logged-in user; the saved LoginStatus flag decides between
                // the order screen and the login screen.
                if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                    intent = new Intent(getApplicationContext(), ShopOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    //    获取商品类型
    private void getShopTypeData() {
        // The type request has no parameters of its own, but ParamUtil still builds the query
        // string that is appended after the question mark.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String paramStr = ParamUtil.getMapParam(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.example/api/anon/basic/getProductType?" + paramStr)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SweetShopTypeBean sweetShopTypeBean = GsonUtil.GsonToBean(response.toString(), SweetShopTypeBean.class);
                        String code = sweetShopTypeBean.getCode();
                        // Only a "200" code replaces the types. Any other code shows the server
                        // message and leaves the current grid as it is.
                        if (code.equals("200")) {
                            List<SweetShopTypeBean.DataBean.ListBean> shopListdata = sweetShopTypeBean.getData().getList();
                            typeList.clear();
                            typeList.addAll(shopListdata);
                            adapterType.notifyDataSetChanged();

                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), sweetShopTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure only shows a toast, and typeList keeps whatever it
                        // held.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    //    获取商品列表数据
    private void getListData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page number and a fixed page size of 10 go into the query string of the list
        // request.
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", "10");
        String paramStr = ParamUtil.getMapParam(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.example/api/anon/basic/getShopProductList?" + paramStr)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SweetShopBean sweetShopBean = GsonUtil.GsonToBean(response.toString(), SweetShopBean.class);
                        String code = sweetShopBean.getCode();
                        if (code.equals("200")) {
                            List<SweetShopBean.DataBean.ListBean> shopListdata = sweetShopBean.getData().getList();
                            // Page 1 (the first load or a swipe-refresh) replaces the list. A
                            // later page is appended, and the XRecyclerView load-more footer
                            // started by onLoadMore is then stopped.
                            if (pageNum == 1) {
                                list.clear();
                                list.addAll(shopListdata);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(shopListdata);
                                adapter.notifyDataSetChanged();
                                xrecyclerview.loadMoreComplete();
                            }

                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), sweetShopBean.getMsg());
                            // When a later page fails, pageNum steps back so the next scroll
                            // retries it: if page 3 fails, pageNum returns to 2 and the next
                            // load-more asks for 3 again. Page 1 has no footer to stop.
                            if (pageNum > 1) {
                                pageNum--;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                        // The same rollback as for a non-200 code, applied here when the request
                        // itself fails.
                        if (pageNum > 1) {
                            pageNum--;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    //    初始化刷新布局
    private void initRefreshLayout() {
        swiperefreshlayout.setColorSchemeColors(Color.BLACK);
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts one second after the pull gesture, posted on a Handler for the
                // current thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the list callback replace the list rather than
                        // append to it; the types are fetched again as well.
                        pageNum = 1;
                        getListData();
                        getShopTypeData();
                        // Hides the spinner once both requests are queued; the responses arrive
                        // later through their callbacks.
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        xrecyclerview.setHasFixedSize(true);
        // Two product cards per row.
        xrecyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        XRecyclerViewUtil.setView(xrecyclerview);
        // Pull-to-refresh is handled by the surrounding SwipeRefreshLayout. XRecyclerView's own
        // refresh is therefore off, its onRefresh below stays empty, and only load-more is used.
        xrecyclerview.setPullRefreshEnabled(false);
        // Inflated without a parent; addHeaderView then makes it the list's header.
        headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sweet_shop_head_layout, null);
        xrecyclerview.addHeaderView(headView);
        xrecyclerview.addItemDecoration(new XiangGuangTuiJianItem(DensityUtils.dip2px
                (getApplicationContext(), 7)));
        adapter = new SweetShopListAdapter(getApplicationContext(), list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it. The callback either appends the
                // result or rolls the counter back on failure.
                pageNum++;
                getListData();
            }
        });
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // position counts the refresh header and the head view
                SweetShopBean.DataBean.ListBean listBean = list.get(position - 2);
                Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
                // Copies the chosen product's fields into extras under these keys for the detail
                // screen.
                intent.putExtra("detailUrl", listBean.getDetailUrl());
                intent.putExtra("productId", listBean.getProductId());
                intent.putExtra("needSweets", listBean.getNeedSweets());
                intent.putExtra("productName", listBean.getProductName());
                intent.putExtra("productPicture", listBean.getProductPicture());
                startActivity(intent);
            }
        });
        // Runs after headView has been inflated and added, because it looks up the header's
        // children and creates adapterType.
        initHeadView();
    }

    //    初始化头布局
    private void initHeadView() {
        TextView shaixuan = headView.findViewById(R.id.tv_shop_shaixuan_title);
        // The tv_shop_shaixuan_title text in the head layout is hidden on this screen.
        shaixuan.setVisibility(View.GONE);
        ImageView iv = headView.findViewById(R.id.iv);
        RecyclerView recyclerView = headView.findViewById(R.id.recyclerview);
        // banner image is 1080x469, scaled to the available width
        double scale = (float) (1080.0 / (width * 1.0));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.height = (int) (469 / scale);
        iv.setLayoutParams(layoutParams);
        recyclerView.setHasFixedSize(true);
        // Five type cells per row, spaced by CarItemDecoration with a 15dp value.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        recyclerView.addItemDecoration(new CarItemDecoration(DensityUtils.dip2px
                (getApplicationContext(), 15)));
        adapterType = new SweetShopAdapter(getApplicationContext(), typeList);
        recyclerView.setAdapter(adapterType);
        adapterType.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The header grid has no header rows of its own, so position indexes typeList
                // directly, without the offset used for the product list.
                String code = typeList.get(position).getCodeX();
                String name = typeList.get(position).getName();
                // Opening a type's product list requires login; the type's name and code are
                // passed along as extras.
                if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                    intent = new Intent(getApplicationContext(), SweetTypeListActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
//        点击地址
        adapterType.setOnAddressClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The address list also requires login; without it, the login screen opens
                // instead.
                if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                    intent = new Intent(getApplicationContext(), AddressListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Receives every String posted on the default EventBus while registered. Only
     * "shop_sweet_finish" closes the screen, and other strings are ignored.
     */
    @Subscribe
    public void onEvent(String string) {
        switch (string) {
            case "shop_sweet_finish":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
