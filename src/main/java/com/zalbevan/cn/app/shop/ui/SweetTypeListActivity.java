/*
 * Shows one product category as a two-column grid. onCreate reads the title and category code from
 * the launching Intent and wires the shared list into SweetShopListAdapter. It then fetches a
 * single page of up to 100 products once. On a "200" reply getListData refills the list in place
 * and shows the empty-state view when nothing came back. Tapping a cell opens ShopDetailActivity
 * with that product's fields as extras.
 */
package com.zalbevan.cn.app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.adapter.SweetShopListAdapter;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.shop.bean.SweetShopBean;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 某一类商品列表
 */
public class SweetTypeListActivity extends BaseWhiteTitleActivity {

    /**
     * Empty-state view; it is shown only after a successful reply that holds no products.
     */
    private LinearLayout nodata;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned; the
     * adapter shows new rows only after notifyDataSetChanged.
     */
    private List<SweetShopBean.DataBean.ListBean> list = new ArrayList<>();
    private SweetShopListAdapter adapter;
    /**
     * Category code from the "code" extra, sent as productType; it is null when the extra is
     * absent.
     */
    private String code;

    @Override
    public int getContainerView() {
        return R.layout.sweettypelistactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle(getIntent().getStringExtra("name"));
        code = getIntent().getStringExtra("code");
        nodata = findViewById(R.id.nodata);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        adapter = new SweetShopListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // position indexes the same list the adapter renders, so it maps straight to the
                // tapped product.
                SweetShopBean.DataBean.ListBean listBean = list.get(position);
                Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
                intent.putExtra("detailUrl", listBean.getDetailUrl());
                intent.putExtra("productId", listBean.getProductId());
                intent.putExtra("needSweets", listBean.getNeedSweets());
                intent.putExtra("productName", listBean.getProductName());
                intent.putExtra("productPicture", listBean.getProductPicture());
                startActivity(intent);
            }
        });
        getListData();
    }

    /**
     * ParamUtil builds the query, e.g.
     * productType=A1&pageNo=1&pageSize=100&source=2&version=..&terminal=.., posted with no userId,
     * tokenId or sign header. Only page 1 is asked for, so at most 100 products arrive.
     */
    private void getListData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("productType", code);
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        String paramStr = ParamUtil.getMapParam(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.example/api/anon/basic/getShopProductList?" + paramStr)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SweetShopBean sweetShopBean = GsonUtil.GsonToBean(response.toString(), SweetShopBean.class);
                        if (sweetShopBean.getCode().equals("200")) {
                            // Clearing and then calling addAll keeps the adapter's reference to
                            // the list valid.
                            list.clear();
                            list.addAll(sweetShopBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // Any code other than "200" leaves the current list untouched and
                            // toasts the server's msg.
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), sweetShopBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure only toasts; the list and the empty-state view keep
                        // their last state.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }
}
