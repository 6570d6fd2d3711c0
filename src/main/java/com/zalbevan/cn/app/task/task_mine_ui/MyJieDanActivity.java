/*
 * Lists the user's orders ten per page, with pull-to-refresh and manual load-more. Each row can be
 * abandoned or opened in TaskDetailActivity. onResume, a refresh and a successful cancel all
 * restart at page 1, while load-more advances pageNum. listGeneration goes up on every page-1
 * request, so a reply from an older generation is dropped and never mixed into a newer list.
 */
package com.zalbevan.cn.app.task.task_mine_ui;

import android.content.Intent;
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
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.task_mine_ui.adapter.MyJieDanAdapter;
import com.zalbevan.cn.app.task.task_mine_ui.bean.TaskOrderListBean;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的接单
 */
public class MyJieDanActivity extends BaseWhiteTitleActivity {

    SmartRefreshLayout smartrefreshlayout;
    RecyclerView recyclerview;
    LinearLayout nodata;

    /**
     * The next page to request: 1 replaces the list, and any higher page appends to it.
     */
    private int pageNum = 1;
    /**
     * Counts page-1 requests; a reply is applied only while this still equals the value captured
     * when its request was sent.
     */
    private int listGeneration = 0;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than reassigned.
     */
    private List<TaskOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private MyJieDanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("我的接单");
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);

        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MyJieDanAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        //放弃
        adapter.setOnAbandonClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                cancelOrderData(list.get(position).getOrderId());
            }
        });
        //提交：去任务详情上传凭证
        adapter.setOnCommitClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), TaskDetailActivity.class);
                intent.putExtra("fromWhere", "mine");
                intent.putExtra("orderId", list.get(position).getOrderId());
                intent.putExtra("taskId", list.get(position).getTaskId());
                startActivity(intent);
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        // Load-more fires only on an explicit pull up.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getListData();
                // The header closes after a fixed 1000 ms, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getListData();
                // Runs right after enqueueing, so the footer closes before the page arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this makes the first load and reloads on every return
        // to the screen.
        pageNum = 1;
        getListData();
    }

    /**
     * ParamUtil turns the map into a URL-encoded query in insertion order. It also builds a sign
     * over the keys in sorted order plus appKey, e.g.
     * pageNo=2&pageSize=10&source=2&terminal=..&version=..&appKey=.. before hashing.
     */
    private void getListData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Load-more pages stay in the current generation, so a refresh made while page 2 is in
        // flight discards it.
        if (pageNum == 1) {
            listGeneration++;
        }
        // Captured because pageNum and listGeneration can change before the reply comes back.
        final int requestPage = pageNum;
        final int generation = listGeneration;
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.taskhub.example/api/taskOrder/getOrderList?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // Example: load-more sends page 2 at generation 3, then a refresh sends
                        // page 1 at generation 4; page 2's reply sees 3 != 4 and is dropped
                        // instead of being appended.
                        if (generation != listGeneration) {
                            return;
                        }
                        TaskOrderListBean bean = GsonUtil.GsonToBean(response.toString(), TaskOrderListBean.class);
                        if (bean.getCode().equals("200")) {
                            // Decided by the page this reply answers, not by the current pageNum.
                            if (requestPage == 1) {
                                list.clear();
                                // The empty view changes only on page-1 replies, so an empty later
                                // page leaves it as it was.
                                nodata.setVisibility(bean.getData().getList().size() == 0 ? View.VISIBLE : View.GONE);
                            }
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The list is kept; after a failed load-more, pageNum stays advanced.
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
     * Uses the same signed scheme as getListData, with orderId both in the query and in the sign.
     */
    private void cancelOrderData(String orderId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.taskhub.example/api/taskOrder/cancelOrder?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            // The reload is a page-1 request, so it starts a new generation and
                            // discards any pending load-more.
                            pageNum = 1;
                            getListData();
                        }
                        // The server's msg is toasted whether the cancel succeeded or not.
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
        // super.onCreate must have set this layout by the time the views are looked up in
        // onCreate.
        return R.layout.myjiedanactivity;
    }
}
