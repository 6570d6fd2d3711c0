/*
 * Shows a paged, searchable and sortable list of everyone's tasks, with a three-column grid of
 * task categories above it. Pull-to-refresh, load-more, the sort headers and the search box all
 * change the shared fields pageNum, sort, orderBy and query and then call getListData. getListData
 * reads those fields to build a signed POST request. Its callback replaces the list on page 1 or
 * appends to it on later pages, then notifies the shared adapter. Tapping a list row opens
 * TaskDetailActivity; tapping a category opens TaskTypeListActivity.
 */
package com.zalbevan.cn.app.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.TaskListAdapter;
import com.zalbevan.cn.app.task.adapter.TaskTypeAdapter;
import com.zalbevan.cn.app.task.bean.TaskHomeListBean;
import com.zalbevan.cn.app.task.itemdecoration.TaskTypeItem;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看所有人任务列表
 * */
public class TaskOfferListActivity extends BigBaseOriginalActivity {

    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerviewClassic)
    RecyclerView recyclerviewClassic;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.ivNandu)
    ImageView ivNandu;
    @BindView(R.id.llNandu)
    LinearLayout llNandu;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    /**
     * Measured in onCreate and used as the height of viewHight, so the content starts below the
     * transparent status bar.
     */
    private int statusBarHeight;
    /**
     * The 1-based page of the most recent request. Every new keyword, sort or refresh resets it to
     * 1, and only load-more raises it. The async callbacks compare against it to drop stale
     * responses and to step it back after a failure.
     */
    private int pageNum = 1;
    /**
     * Parallel arrays for the category grid: names[i] labels the icon images[i]. The clicked index
     * i is what TaskTypeListActivity receives as position.
     */
    private String[] names = {"下载认证", "开户绑卡", "公众号认证", "电商推广", "帮砍价", "发圈任务"};
    private int[] images = {R.drawable.xiazairenzheng, R.drawable.kaihubangka, R.drawable.gzhaorenzheng, R.drawable.dianshantuiguang, R.drawable.bangkanjia, R.drawable.faqaunrenwu};
    private String sort = "1";//1 正序 2 倒叙
    /**
     * The backing list shared with TaskListAdapter. It is changed in place with clear and addAll
     * rather than replaced, so the adapter keeps working on the same instance.
     */
    private List<TaskHomeListBean.DataBean.ListBean> list = new ArrayList<>();
    private TaskListAdapter adapter;
    private String orderBy = "";//不传或 0默认 1任务价格 2 创建时间
    /**
     * One toggle per sort column. True means the next click on that column sends sort "2" and
     * shows the up arrow. Each flag flips only when its own column is clicked.
     */
    private boolean timeStatus = true;
    private boolean priceStatus = true;
    private boolean nanduStatus = true;
    /**
     * The keyword sent as "query". Only the search action sets it, and clearing the box resets it,
     * so text typed without pressing search has no effect on requests.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.taskofferlistactivity);
        ButterKnife.bind(this);
        // viewHight is a spacer sized to the status bar height, and the cast assumes its parent is
        // a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHight.setLayoutParams(layoutParams);
        initRefreshLayout();
        // The list adapter is created before the first request is sent, so the response callback
        // always finds it assigned.
        initRecyclerviewTaskView();
        getListData();
        initEditWatch();
        initHeadView();
    }

    /**
     * Sends 15 items per page and leaves out orderBy and query when they are empty. The
     * LinkedHashMap keeps insertion order, so the query string and the signature, both built from
     * this same map, see the keys in the same order.
     */
    private void getListData() {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("pageNo", pageNum + "");
        maps.put("pageSize", "15");
        maps.put("sort", sort);
        if (!TextUtils.isEmpty(orderBy)) {
            maps.put("orderBy", orderBy);
        }
        if (!TextUtils.isEmpty(query)) {
            maps.put("query", query);
        }
        String parmaUrl = ParamUtil.getMapParam(maps, getApplicationContext());
        // The signature goes in the sign header, next to userId and tokenId read from preferences.
        String sign = ParamUtil.getCommonParamSign(maps, getApplicationContext());
        // Captures the page this request is for, so the callback can tell whether pageNum has
        // moved on since.
        final int requestPage = pageNum;
        MyApplication.getInstance()
                .getMyOkHttp()
                .post()
                .url("https://api.example/api/task/getHomeTaskList?" + parmaUrl)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // Drops stale responses. Example: load-more sets pageNum to 2, then a
                        // pull-to-refresh resets it to 1 before page 2 answers. That response has
                        // requestPage 2, which is not 1, so it is ignored and cannot append to the
                        // refreshed list.
                        if (requestPage != pageNum) {
                            return;
                        }
                        TaskHomeListBean bean = GsonUtil.GsonToBean(response.toString(), TaskHomeListBean.class);
                        if (bean.getCode().equals("200")) {
                            List<TaskHomeListBean.DataBean.ListBean> listBeans = bean.getData().getList();
                            // Page 1 replaces the whole list and switches the empty-state view.
                            // Later pages only append and leave the empty-state view as it is.
                            if (requestPage == 1) {
                                if (listBeans.size() > 0) {
                                    nodata.setVisibility(View.GONE);
                                } else {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                                list.clear();
                                list.addAll(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(listBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a non-200 code, steps the page back so the next load-more asks
                            // for the same page again. Example: page 3 fails, pageNum returns to
                            // 2, and the next load-more requests 3 again.
                            if (requestPage > 1) {
                                pageNum--;
                            }
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Applies the same rollback when the request itself fails. This path has
                        // no earlier stale check, so the requestPage == pageNum test stops a late
                        // failure from lowering a counter that a newer request has already reset.
                        if (requestPage > 1 && requestPage == pageNum) {
                            pageNum--;
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Sets up the vertical task list over list. A tapped row opens TaskDetailActivity with that
     * row's taskId and fromWhere "home".
     */
    private void initRecyclerviewTaskView() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new TaskListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), TaskDetailActivity.class);
                // position indexes the same list the adapter displays, so the tapped row and the
                // taskId match.
                intent.putExtra("taskId", list.get(position).getTaskId());
                intent.putExtra("fromWhere", "home");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the three-column category grid with 15 dp spacing between items.
     */
    private void initHeadView() {
        recyclerviewClassic.setHasFixedSize(true);
        recyclerviewClassic.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerviewClassic.addItemDecoration(new TaskTypeItem(DensityUtils.dip2px(getApplicationContext(), 15)));
        // This local adapter shadows the field adapter, which stays the task-list adapter.
        TaskTypeAdapter adapter = new TaskTypeAdapter(getApplicationContext(), images, names);
        recyclerviewClassic.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), TaskTypeListActivity.class);
                // Only the clicked grid index is passed, and it follows the order of names and
                // images.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Clearing the search box reloads page 1 with no keyword. Pressing the keyboard's search
     * action submits the trimmed text.
     */
    private void initEditWatch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but acts only when the box becomes empty, so typing alone
                // never sends a request.
                if (TextUtils.isEmpty(s.toString())) {
                    query = "";
                    pageNum = 1;
                    getListData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = etSearch.getText().toString().trim();
                    // A blank keyword, including one of spaces only once trimmed, shows a prompt
                    // and sends nothing, though query has already been set to "" here.
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入搜索关键字");
                    } else {
                        pageNum = 1;
                        getListData();
                    }
                    // Returning true consumes the search action. Any other action falls through
                    // with false for default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each sort header sets orderBy, restarts from page 1 and alternates sort by its own flag. It
     * then resets the other two arrows to the default icon, but not their flags.
     */
    @OnClick({R.id.ivBack, R.id.llPrice, R.id.llNandu, R.id.llTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llPrice:
                orderBy = "1";
                pageNum = 1;
                // Example: the first price click shows the up arrow and sends sort "2", the second
                // shows the down arrow and sends "1", and the third sends "2" again.
                if (priceStatus) {
                    ivPrice.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivPrice.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                priceStatus = !priceStatus;
                getListData();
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
                ivPrice.setImageResource(R.mipmap.change_default);
                ivTime.setImageResource(R.mipmap.change_default);
                break;
            case R.id.llTime:
                // llTime sends the same orderBy "2" as llNandu; the two differ only in which arrow
                // and flag they use.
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
                ivPrice.setImageResource(R.mipmap.change_default);
                ivNandu.setImageResource(R.mipmap.change_default);
                break;
        }
    }

    /**
     * Pull-to-refresh reloads page 1; load-more requests the next page.
     */
    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getListData();
                // Ends the header animation after a fixed 1200 ms, whenever the response arrives.
                refreshlayout.finishRefresh(1200);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and getListData's callbacks lower it
                // again if that page fails.
                pageNum++;
                getListData();
                // Load-more is finished at once, not in the response callback.
                refreshlayout.finishLoadMore();
            }
        });
    }
}
