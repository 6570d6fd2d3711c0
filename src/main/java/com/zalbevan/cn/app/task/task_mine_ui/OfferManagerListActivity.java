/*
 * Shows a paged list of orders placed on one task and opens TaskDetailActivity for a tapped row;
 * the task is identified by the taskId intent extra. onResume reloads page 1, so the list is
 * fetched on first show and again on each return from the detail screen. Pull-to-refresh also
 * resets to page 1, while load-more increments pageNum before calling getListData. getListData
 * signs and posts the query. On a "200" code it replaces the list (page 1) or appends to it (later
 * pages); any other code toasts the server message. pageNum is the cursor shared between the
 * listeners and the callbacks.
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
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.task_mine_ui.adapter.MyTaskListAdapter;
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
 * 悬赏管理：我发布的任务下的接单
 */
public class OfferManagerListActivity extends BaseWhiteTitleActivity {

    SmartRefreshLayout smartrefreshlayout;
    RecyclerView recyclerview;
    LinearLayout nodata;

    /**
     * Read once in onCreate and sent with every page request; if the extra is missing it stays
     * null.
     */
    private String taskId;
    private int pageNum = 1;
    /**
     * Handed to the adapter at construction and afterwards only cleared or appended in place,
     * never reassigned, with notifyDataSetChanged after each change.
     */
    private List<TaskOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private MyTaskListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("悬赏管理");
        taskId = getIntent().getStringExtra("taskId");
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);

        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MyTaskListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        //查看详情，审核
        adapter.setOnDetailClickListener(new OnItemClick() {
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
        // Load-more fires only on an explicit pull-up past the end, not when the last row merely
        // scrolls into view.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getListData();
                // Closes the header after a fixed 1000 ms delay, not when the request completes.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor moves before the request is sent; onFailure may move it back if this
                // page fails.
                pageNum++;
                getListData();
                // Called right after enqueueing, so the footer closes before the response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no request of its own; onResume always follows it, so this call loads the
        // first page.
        pageNum = 1;
        getListData();
    }

    private void getListData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("taskId", taskId);
        // Captured so both callbacks act on the page this request asked for, even if pageNum
        // changes while it is in flight.
        final int requestPage = pageNum;
        map.put("pageNo", String.valueOf(requestPage));
        // The LinkedHashMap keeps insertion order (taskId, pageNo, pageSize), and the same map
        // produces both the query string and the sign header.
        map.put("pageSize", "10");
        String unSign = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.taskhub.example/api/taskOrder/getTaskOrderList?" + unSign)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TaskOrderListBean bean = GsonUtil.GsonToBean(response.toString(), TaskOrderListBean.class);
                        if (bean.getCode().equals("200")) {
                            // Page 1 replaces the list and decides whether the empty view shows.
                            // Later pages only append, so an empty later page leaves the empty
                            // view as it was.
                            if (requestPage == 1) {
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
                        // Rolls back only a load-more page that is still the latest request.
                        // Example: load-more moves pageNum from 1 to 2 and the request fails, so
                        // pageNum returns to 1. If a refresh had already reset pageNum to 1, then
                        // 1 ≠ 2 and nothing changes.
                        if (requestPage > 1 && pageNum == requestPage) {
                            pageNum--;
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @Override
    public int getContainerView() {
        return R.layout.offermanagerlistactivity;
    }
}
