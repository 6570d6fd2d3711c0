/*
 * Shows a paged list of block records, 15 per page, and loads page 1 once in onCreate.
 * Pull-to-refresh resets pageNum to 1, and load-more increments it before calling getListData. The
 * success callback reads pageNum when the response arrives to choose between replacing and
 * appending the list. A "200" code updates the list and the empty view, and other codes toast the
 * server message. A network failure toasts a fixed message and steps pageNum back.
 */
package com.zalbevan.cn.app.task.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.BrowserAdapter;
import com.zalbevan.cn.app.task.bean.QuKuaiBean;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 区块浏览器：每个接单在链上的记录
 */
public class QuKuaiBrowserActivity extends BaseWhiteTitleActivity {

    SmartRefreshLayout smartrefreshlayout;
    RecyclerView recyclerview;
    LinearLayout nodata;

    /**
     * Page cursor shared by the refresh and load-more listeners and both callbacks; it is read
     * when the response arrives, not captured at request time.
     */
    private int pageNum = 1;
    /**
     * Passed to the adapter in onCreate and afterwards only cleared or appended in place.
     */
    private List<QuKuaiBean.DataBean.ListBean> list = new ArrayList<>();
    private BrowserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("区块浏览器");
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);

        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new BrowserAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        // Load-more needs an explicit pull-up; reaching the end of the list alone does not trigger
        // it.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getListData();
                // The header closes after a fixed 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getListData();
                // Finishes the footer right after enqueueing, before any response.
                refreshLayout.finishLoadMore();
            }
        });
        // The only automatic load; there is no onResume override, so returning to this screen does
        // not reload it.
        getListData();
    }

    private void getListData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Only paging parameters are sent, in insertion order, and the same map produces both the
        // query string and the sign header.
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "15");
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.taskhub.example/api/task/getBlockList?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        QuKuaiBean bean = GsonUtil.GsonToBean(response.toString(), QuKuaiBean.class);
                        if (bean.getCode().equals("200")) {
                            // Uses pageNum's value at response time, so a newer page request
                            // changes which branch runs. Example: a refresh sets pageNum to 1
                            // while page 2 is in flight. Page 2's response then clears the list
                            // and sets the empty view from its own rows.
                            if (pageNum == 1) {
                                list.clear();
                                nodata.setVisibility(bean.getData().getList().size() == 0 ? View.VISIBLE : View.GONE);
                            }
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Steps back one page on any failure while pageNum is above 1. Example:
                        // load-more moves pageNum from 2 to 3 and the request fails, leaving 2, so
                        // the next pull-up requests page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @Override
    public int getContainerView() {
        return R.layout.qukuaibrowseractivity;
    }
}
