/*
 * Shows a paged, sortable list of tasks for one category, chosen by the caller's position extra
 * and fetched from a remote task-list endpoint. onCreate fixes the category and title, sets up the
 * refresh layout and list, then loads page 1. Pull-down refresh and the three sort buttons reset
 * to page 1, while XRecyclerView's load-more advances the page. getListData is the one fetch path:
 * it reads the shared pageNum, sort, orderBy and type fields when called, and its callback either
 * replaces the list (page 1) or appends to it. Callers must therefore set those fields before
 * calling it, as each one does.
 */
package com.zalbevan.cn.app.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.TaskListAdapter;
import com.zalbevan.cn.app.task.bean.TaskHomeListBean;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskTypeListActivity extends BigBaseOriginalActivity {
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivJiage)
    ImageView ivJiage;
    @BindView(R.id.llJiage)
    LinearLayout llJiage;
    @BindView(R.id.ivNandu)
    ImageView ivNandu;
    @BindView(R.id.llNandu)
    LinearLayout llNandu;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    /**
     * 1-based page number sent as pageNo. When a later page fails, it steps back so the next
     * load-more retries the same page.
     */
    private int pageNum = 1;
    /**
     * Empty until a sort button is tapped, which keeps orderBy out of the request entirely.
     */
    private String orderBy = "";
    private String sort = "1";
    /**
     * Per-column toggles: true means the next tap on that column shows the up icon and sends sort
     * "2". Each flag survives when another column is chosen, so returning to a column continues
     * from its own last direction.
     */
    private boolean timeStatus = true;
    private boolean priceStatus = true;
    private boolean nanduStatus = true;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    private List<TaskHomeListBean.DataBean.ListBean> list = new ArrayList<TaskHomeListBean.DataBean.ListBean>();
    private TaskListAdapter adapter;
    /**
     * Category code sent as type. It defaults to "10", which is also what any position outside 0
     * to 5 keeps.
     */
    private String type = "10";
    /**
     * Index read from the launching Intent, defaulting to 0 when the extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);//沉浸式状态栏
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());//状态栏高度
        setContentView(R.layout.tasktypelistactivity);
        ButterKnife.bind(this);

        position = getIntent().getIntExtra("position", 0);

        // The cast assumes viewHeight sits in a LinearLayout. The spacer is given the measured
        // status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        // Each position maps to a title and a type code. A position outside 0 to 5 leaves the
        // title unset and type at its default.
        switch (position) {
            case 0:
                tvTitle.setText("下载认证");
                type = "10";
                break;
            case 1:
                tvTitle.setText("开户绑卡");
                type = "20";
                break;
            case 2:
                tvTitle.setText("公众号认证");
                type = "30";
                break;
            case 3:
                tvTitle.setText("电商推广");
                type = "40";
                break;
            case 4:
                tvTitle.setText("帮砍价");
                type = "50";
                break;
            case 5:
                tvTitle.setText("发圈任务");
                type = "60";
                break;
        }

        // The adapter must exist before getListData's callback calls notifyDataSetChanged, so both
        // setup methods run before the first fetch.
        initRefreshLayout();
        initRecyclerviewTaskView();
        getListData();
    }

    private void getListData() {
        // LinkedHashMap keeps insertion order, so pageNo, pageSize, sort, type and then the
        // optional orderBy reach ParamUtil in a fixed order. The query string and the sign header
        // are both derived from this same map.
        LinkedHashMap<String, String> paramsPost = new LinkedHashMap<>();
        paramsPost.put("pageNo", String.valueOf(pageNum));
        paramsPost.put("pageSize", "10");
        paramsPost.put("sort", sort);
        paramsPost.put("type", type);
        if (!TextUtils.isEmpty(orderBy))
            paramsPost.put("orderBy", orderBy);

        String url1 = "https://api.taskapp.example/api/task/getHomeTaskList" + "?" + ParamUtil.getMapParam(paramsPost, getApplicationContext());
        String sign1 = ParamUtil.getCommonParamSign(paramsPost, getApplicationContext());
        // userId and tokenId come from stored preferences. Since the sign is computed from
        // paramsPost, any new parameter must go into the map before both ParamUtil calls.
        MyApplication.getInstance().getMyOkHttp().post()
                .url(url1)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign1)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TaskHomeListBean taskHomeListBean = GsonUtil.GsonToBean(response.toString(), TaskHomeListBean.class);
                        // Only a code of "200" is treated as success. Any other code takes the
                        // same path as a network failure.
                        if (taskHomeListBean.getCode().equals("200")) {
                            List<TaskHomeListBean.DataBean.ListBean> dataList = taskHomeListBean.getData().getList();
                            // Page 1 replaces the contents and decides whether the empty view
                            // shows; later pages append. For example, with 10 items shown, a
                            // page-1 reply of 4 items leaves exactly those 4, while a page-2 reply
                            // of 4 makes 14.
                            if (pageNum == 1) {
                                if (dataList.size() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                } else {
                                    nodata.setVisibility(View.GONE);
                                }
                                list.clear();
                                list.addAll(dataList);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(dataList);
                                adapter.notifyDataSetChanged();
                                // loadMoreComplete is called only on the append branch, because
                                // page-1 loads come from a refresh or a sort tap, not from the
                                // load-more footer.
                                xrecyclerview.loadMoreComplete();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "网络异常，请稍后再试");
                            // Undoes the increment made by onLoadMore: a failed page 3 sets
                            // pageNum back to 2, so the next load-more asks for page 3 again. A
                            // failed page 1 leaves the list and the empty view unchanged.
                            if (pageNum > 1) {
                                pageNum--;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                        // Same rollback as the non-200 branch, here for transport failures.
                        if (pageNum > 1) {
                            pageNum--;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    private void initRecyclerviewTaskView() {
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        XRecyclerViewUtil.setView(xrecyclerview);
        // XRecyclerView's own pull refresh is off because SmartRefreshLayout handles refreshing.
        // SmartRefreshLayout's load-more is disabled below, leaving paging to onLoadMore here.
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new TaskListAdapter(getApplicationContext(), list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Left empty because pull refresh is disabled on this view.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before fetching because getListData reads pageNum. The callbacks
                // roll it back on failure.
                pageNum++;
                getListData();
            }
        });

        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), TaskDetailActivity.class);
                // The listener's position is one greater than the list index, so position 1 opens
                // list.get(0).
                intent.putExtra("taskId", list.get(position - 1).getTaskId());
                intent.putExtra("fromWhere", "home");
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list. finishRefresh(1000) closes
                // the header after one second, whether or not the request has finished.
                pageNum = 1;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Each sort tap sets orderBy, restarts at page 1, flips that column's direction and reloads,
     * then resets the other two icons to default. For example, a first tap on llJiage sends
     * orderBy "1" and sort "2" with the up icon; a second tap sends sort "1" with the down icon.
     */
    @OnClick({R.id.ivBack, R.id.llJiage, R.id.llNandu, R.id.llTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llJiage:
                orderBy = "1";
                pageNum = 1;
                if (priceStatus) {
                    ivJiage.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivJiage.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                priceStatus = !priceStatus;

                getListData();
                // Only the other columns' icons are reset, not their direction flags.
                ivTime.setImageResource(R.mipmap.change_default);
                ivNandu.setImageResource(R.mipmap.change_default);
                break;
            case R.id.llNandu:
                orderBy = "2";
                pageNum = 1;
                if (nanduStatus) {
                    ivNandu.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivNandu.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                nanduStatus = !nanduStatus;

                getListData();
                ivJiage.setImageResource(R.mipmap.change_default);
                ivTime.setImageResource(R.mipmap.change_default);
                break;
            case R.id.llTime:
                orderBy = "2";
                pageNum = 1;
                if (timeStatus) {
                    ivTime.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivTime.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                timeStatus = !timeStatus;

                getListData();
                ivJiage.setImageResource(R.mipmap.change_default);
                ivNandu.setImageResource(R.mipmap.change_default);
                break;
        }
    }
}
