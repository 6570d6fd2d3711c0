/*
 * Shows the user's prizes and lets a tap claim one. onCreate wires an adapter to a shared list and
 * calls getData. Tapping an item whose status is 0 calls receiveData, which on success calls
 * getData again so the list reflects the claim. Both requests go through post, which signs the
 * parameters and attaches the stored userId and tokenId as headers.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.home.adapter.MyAwardListAdapter;
import com.zalbevan.cn.app.home.bean.MyAwardListBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的奖品
 */
public class MyAwardActivity extends BaseWhiteTitleActivity {

    private LinearLayout nodata;
    /**
     * Handed to the adapter once. getData clears and refills it in place, so the adapter keeps the
     * same instance.
     */
    private List<MyAwardListBean.DataBean.ListBean> list = new ArrayList<>();
    private MyAwardListAdapter adapter;

    @Override
    public int getContainerView() {
        return R.layout.myawardactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("我的奖品");
        nodata = findViewById(R.id.nodata);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MyAwardListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Only items with status 0 send a claim request; taps on an item with any other
                // status do nothing.
                if (list.get(position).getStatus() == 0) {
                    receiveData(list.get(position).getRecordId());
                }
            }
        });
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("pageNo", "1");
        // Only page 1 with a size of 100 is requested, and nothing here asks for later pages.
        paramMap.put("pageSize", "100");
        post("/api/drawLottery/getMyPrizesList", paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                MyAwardListBean bean = GsonUtil.GsonToBean(response.toString(), MyAwardListBean.class);
                // Code 200 replaces the list contents and shows nodata when the result is empty.
                // Any other code keeps the old rows and shows the server's message.
                if (bean.getCode().equals("200")) {
                    list.clear();
                    list.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network failures only show a toast, and the list and nodata stay unchanged.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    //领取奖品
    private void receiveData(String recordId) {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("recordId", recordId);
        post("/api/drawLottery/receivePrize", paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // A successful claim reloads the whole list rather than updating the tapped row.
                // The server message is shown whatever the code.
                if (bean.getCode().equals("200")) {
                    getData();
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Builds the query string and the sign from the same map, so both see identical parameters.
     * The header values are read from preferences on every call, so they carry whatever is stored
     * at request time.
     */
    private void post(String path, LinkedHashMap<String, String> paramMap, JsonResponseHandler handler) {
        String param = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example" + path + "?" + param)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(handler);
    }
}
