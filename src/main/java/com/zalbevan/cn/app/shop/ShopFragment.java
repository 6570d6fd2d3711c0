/*
 * Shows a two-column grid of shop products under a header that holds a banner image, a five-column
 * grid of product types and an orders link, and fetches both lists from the backend with query
 * parameters built by ParamUtil. onCreateView binds the views once, sets up the refresh layout,
 * grid and header, then starts the product-page and type requests. The response callbacks fill the
 * list fields and notify the adapters. Paging state lives in pageNum: load-more raises it,
 * swipe-refresh resets it to 1, and a failed later page rolls it back. Taps on a type, the address
 * entry or the orders link open their screens only when the stored login flag is set, and
 * otherwise open the login screen.
 */
package com.zalbevan.cn.app.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.home.adapter.SweetShopAdapter;
import com.zalbevan.cn.app.home.adapter.SweetShopListAdapter;
import com.zalbevan.cn.app.itemdecoration.CarItemDecoration;
import com.zalbevan.cn.app.itemdecoration.XiangGuangTuiJianItem;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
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

import org.json.JSONObject;

public class ShopFragment extends Fragment {
    private Context context;
    private View view;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private View headView;
    /**
     * Page that getListData asks for next; it starts at 1, and a page-1 response replaces the list
     * instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Products shown in the grid; the field is never reassigned and is changed only through clear
     * and addAll, each followed by a notify on the adapter built from it.
     */
    private List<SweetShopBean.DataBean.ListBean> list = new ArrayList<>();
    private List<SweetShopTypeBean.DataBean.ListBean> typeList = new ArrayList<>();
    private SweetShopListAdapter adapter;
    private SweetShopAdapter adapterType;
    private Intent intent;
    /**
     * Screen width in pixels minus 20dp, used to size the header banner.
     */
    private int width;
    @BindView(R.id.view_height)
    View viewHeight ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView on the same instance returns it
        // without binding again or refetching data.
        if (view == null) {
            view = inflater.inflate(R.layout.shopfragment, container, false);
            ButterKnife.bind(this, view);
            context = MyApplication.getInstance();
            width = getResources().getDisplayMetrics().widthPixels
                    - DensityUtils.dip2px(context, 20);
            // The spacer view is set to the status bar height; its layout params must be
            // LinearLayout params or the cast throws.
            int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
            layoutParams.height = statusBarHeight ;
            viewHeight.setLayoutParams(layoutParams);
            // initView must run before the two requests, because it creates both adapters that the
            // response callbacks notify.
            initRefreshLayout();
            initView();
            getListData();
            getShopTypeData();
        }
        return view;
    }

    private void getShopTypeData() {
        // The map is empty; whatever ParamUtil builds from it and the context is appended as the
        // query string.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String param = ParamUtil.getMapParam(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop-backend.example/api/anon/basic/getProductType?" + param)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SweetShopTypeBean typeBean = GsonUtil.GsonToBean(response.toString(), SweetShopTypeBean.class);
                        // Only code "200" counts as success, and then the type list is replaced as
                        // a whole; any other code shows the server's message.
                        if (typeBean.getCode().equals("200")) {
                            List<SweetShopTypeBean.DataBean.ListBean> list = typeBean.getData().getList();
                            typeList.clear();
                            typeList.addAll(list);
                            adapterType.notifyDataSetChanged();
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, typeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    private void getListData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Requests pages of 10 products, numbered from pageNum.
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        String param = ParamUtil.getMapParam(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop-backend.example/api/anon/basic/getShopProductList?" + param)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SweetShopBean bean = GsonUtil.GsonToBean(response.toString(), SweetShopBean.class);
                        if (bean.getCode().equals("200")) {
                            List<SweetShopBean.DataBean.ListBean> list = bean.getData().getList();
                            // Page 1 comes from the first load or a swipe-refresh and replaces the
                            // products; later pages come from load-more, so they append and must
                            // end the load-more footer with loadMoreComplete.
                            if (pageNum == 1) {
                                ShopFragment.this.list.clear();
                                ShopFragment.this.list.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                ShopFragment.this.list.addAll(list);
                                adapter.notifyDataSetChanged();
                                xrecyclerview.loadMoreComplete();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                            // A failed later page undoes the increment from onLoadMore, so the
                            // next load-more asks for the same page again; for example, pageNum 3
                            // fails, drops to 2, and the next scroll requests 3.
                            if (pageNum > 1) {
                                pageNum--;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                        // Same rollback as for a non-200 code; a failed page 1 leaves pageNum at
                        // 1.
                        if (pageNum > 1) {
                            pageNum--;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        //设置刷新图标颜色
        swiperefreshlayout.setColorSchemeColors(Color.BLACK);
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay both lists are reloaded from page 1; the spinner is
                // hidden right after the two calls return, without waiting for their callbacks.
                new Handler().postDelayed(new Runnable() {
                    //更新数据源，提示适配器更新
                    @Override
                    public void run() {
                        //重置页数
                        pageNum = 1;
                        //重新获取数据
                        getListData();
                        getShopTypeData();
                        //关闭刷新
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        XRecyclerViewUtil.setView(xrecyclerview);
        // The list's own pull-to-refresh is off, so refreshing is left to the SwipeRefreshLayout
        // and the list keeps only load-more.
        xrecyclerview.setPullRefreshEnabled(false);
        // The header is inflated without a parent and added as an XRecyclerView header, so it
        // scrolls together with the products.
        headView = LayoutInflater.from(context).inflate(R.layout.sweet_shop_head_layout_fragment, null);
        xrecyclerview.addHeaderView(headView);
        xrecyclerview.addItemDecoration(new XiangGuangTuiJianItem(DensityUtils.dip2px(context, 7)));
        adapter = new SweetShopListAdapter(context, list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances the page before fetching; getListData rolls it back if that page fails.
                pageNum++;
                getListData();
            }
        });
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The reported position is two ahead of the index in list, so position 2 opens the
                // first product.
                SweetShopBean.DataBean.ListBean listBean = list.get(position - 2);
                intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("detailUrl", listBean.getDetailUrl());
                intent.putExtra("productId", listBean.getProductId());
                intent.putExtra("needSweets", listBean.getNeedSweets());
                intent.putExtra("productName", listBean.getProductName());
                intent.putExtra("productPicture", listBean.getProductPicture());
                startActivity(intent);
            }
        });
        initHeadView();
    }

    private void initHeadView() {
        TextView tvRigthName = headView.findViewById(R.id.tv_right_name);
        ImageView ivHead = headView.findViewById(R.id.iv);
        RecyclerView recyclerviewType = headView.findViewById(R.id.recyclerview_type);
        // scale is 1080 divided by width, so the banner height works out to 469 * width / 1080;
        // for example, a width of 1040 gives a scale of about 1.038 and a height of 451 after
        // truncation.
        float scale = (float) (1080 / (width * 1.0));
        //根据屏幕宽度获取图片对应的不同baner长宽
        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) ivHead.getLayoutParams();
        headLayoutParams.height = (int) (469.0 / scale);
        ivHead.setLayoutParams(headLayoutParams);
        recyclerviewType.setHasFixedSize(true);
        // Product types are laid out five per row.
        recyclerviewType.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerviewType.addItemDecoration(new CarItemDecoration(DensityUtils.dip2px(context, 15)));
        adapterType = new SweetShopAdapter(context, typeList);
        recyclerviewType.setAdapter(adapterType);
        adapterType.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The tapped type's code and name go to the type list screen only for a logged-in
                // user; anyone else is sent to login and the choice is not kept.
                String code = typeList.get(position).getCodeX();
                //商品类型名
                String name = typeList.get(position).getName();
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    intent = new Intent(context, SweetTypeListActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The address entry inside the type adapter also requires the login flag.
        adapterType.setOnAddressClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    intent = new Intent(context, AddressListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The right-hand header text opens the shop orders, again gated on the login flag.
        tvRigthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    intent = new Intent(context, ShopOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
