/*
 * Shows the task home screen: a header sized from the screen width, a four-item shortcut grid, and
 * a paged, searchable task list fetched by signed POST requests. The search box, pull-to-refresh
 * and load-more each set the shared pageNum and query fields and then call getListData. That
 * method reads both to build the request, and its callback uses pageNum to decide whether to
 * replace or append to the shared list behind the adapter. The publish button asks the server for
 * boss info and opens one of two screens based on the returned type. The button stays unclickable
 * while that request runs and until an error or onResume enables it again.
 */
package com.zalbevan.cn.app.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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
import com.zalbevan.cn.app.mine.bean.BossBean;
import com.zalbevan.cn.app.mine.bean.OpenBossActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.TaskClassicAdapter;
import com.zalbevan.cn.app.task.adapter.TaskListAdapter;
import com.zalbevan.cn.app.task.bean.TaskHomeListBean;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;
import com.zalbevan.cn.app.task.ui.QuKuaiBrowserActivity;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;
import com.zalbevan.cn.app.task.ui.TaskOfferListActivity;
import com.zalbevan.cn.app.task.ui.TaskTypeAnimationActiivty;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.DialogUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskFragment extends Fragment {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.ivBig)
    ImageView ivBig;
    @BindView(R.id.reSearchParent)
    RelativeLayout reSearchParent;
    @BindView(R.id.reText)
    RelativeLayout reText;
    @BindView(R.id.recyclerviewClassic)
    RecyclerView recyclerviewClassic;
    @BindView(R.id.ivBoss)
    ImageView ivBoss;
    @BindView(R.id.recyclerviewTask)
    RecyclerView recyclerviewTask;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Cached root view; once set, later onCreateView calls return it without inflating, binding,
     * sizing or fetching again.
     */
    private View view;
    /**
     * Application instance set in onCreate and used as the Context for sizing, preferences, toasts
     * and intents.
     */
    private MyApplication context;
    /**
     * Host activity captured in onAttach; used for the loading dialog and the transition override.
     */
    private AppCompatActivity activity;
    /**
     * Shared field reused by most navigation paths; the task-detail click uses its own local
     * Intent instead.
     */
    private Intent intent;
    private TaskListAdapter adapter;
    /**
     * Earnings figure from the latest page-1 response, shown in tvTodayMoney.
     */
    private String muchMoney;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MyApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guards all setup, so the network fetch and listener wiring happen only on the first view
        // creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task, container, false);
            ButterKnife.bind(this, view);
            //ivBig
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The header assumes a 1080x690 design scaled to screen width: at 720 px wide, scale =
            // 1.5 and bigHeight = 690 / 1.5 = 460.
            float scaleViewSizeBig = (float) (1080 / (screenWidth * 1.0));
            int bigHeight = (int) (690.0 / scaleViewSizeBig);
            RelativeLayout.LayoutParams paramsBig = (RelativeLayout.LayoutParams) ivBig.getLayoutParams();
            paramsBig.height = bigHeight;
            ivBig.setLayoutParams(paramsBig);

            //reSearchParent
            int statusH = PhoneTopStyleUtil.getStatusBarHeight(context);
            // The search bar's top margin is the status bar height plus 10dp.
            int statusDp = DensityUtils.dip2px(context, 10);
            int paramsTop = statusH + statusDp;
            RelativeLayout.LayoutParams paramsReSearchParent = (RelativeLayout.LayoutParams) reSearchParent.getLayoutParams();
            paramsReSearchParent.setMargins(0, paramsTop, 0, 0);
            reSearchParent.setLayoutParams(paramsReSearchParent);

            //reText
            int subWidthReText = DensityUtils.dip2px(context, 68);
            // The text area gets whatever header height remains after the search bar's top offset
            // and a 68dp reserve.
            int heightReText = bigHeight - subWidthReText - paramsTop;
            RelativeLayout.LayoutParams paramsReText = (RelativeLayout.LayoutParams) reText.getLayoutParams();
            paramsReText.height = heightReText;
            reText.setLayoutParams(paramsReText);

            //ivBoss
            LinearLayout.LayoutParams paramsBoss = (LinearLayout.LayoutParams) ivBoss.getLayoutParams();
            // The boss banner keeps a 1035x168 ratio across the screen width minus 30dp. At a
            // width of 690 px, scale = 1.5 and the height is 168 / 1.5 = 112.
            int subDp = DensityUtils.dip2px(context, 30);
            int maxWidth = screenWidth - subDp;
            float scaleViewSize = (float) (1035 / (maxWidth * 1.0));
            int maxHeight = (int) (168.0 / scaleViewSize);
            paramsBoss.height = maxHeight;
            ivBoss.setLayoutParams(paramsBoss);

            // The task adapter is created before the first fetch, so the response callback has an
            // adapter to notify.
            initRecyclerviewClassicView();
            initRecyclerviewTaskView();
            initRefresh();
            getListData();
            initEditWatch();
        }
        return view;
    }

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
                // Clearing the box drops the keyword and reloads page 1 unfiltered; this runs on
                // any edit that leaves the text empty.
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
                // An empty keyword after trimming still overwrites query with "" but only shows a
                // toast, so the list is not refetched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showBackgroudCenterToast(context, "请输入搜索关键字");
                        return true;
                    }
                    pageNum = 1;
                    getListData();
                    return true;
                }
                // Other editor actions are not consumed and get default handling.
                return false;
            }
        });
    }

    /**
     * Current search keyword; when empty, the request omits the query parameter.
     */
    private String query = "";

    /**
     * One-based page for the next getListData call. Load-more increments it before fetching, and a
     * failed later page rolls it back.
     */
    private int pageNum = 1;

    /**
     * Requests page pageNum (15 per page) with the current keyword. Page 1 replaces the list and
     * refreshes the earnings text, while later pages append to it.
     */
    private void getListData() {
        // LinkedHashMap keeps pageNo, pageSize and query in insertion order for the parameter
        // string and sign built from it.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pageNo", String.valueOf(pageNum));
        paramsMap.put("pageSize", "15");
        if (!TextUtils.isEmpty(query)) {
            paramsMap.put("query", query);
        }
        String paramsString = ParamUtil.getMapParam(paramsMap, context);
        String sign = ParamUtil.getCommonParamSign(paramsMap, context);
        // Parameters travel in the URL even though the request is a POST. The sign header comes
        // from the same map, and userId/tokenId are read from preferences on each call.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/task/getHomeTaskList?" + paramsString)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                TaskHomeListBean taskHomeListBean = GsonUtil.GsonToBean(response.toString(), TaskHomeListBean.class);
                // Only code "200" counts as success; any other code shows the server message and
                // leaves the list and pageNum unchanged.
                if (taskHomeListBean.getCode().equals("200")) {
                    List<TaskHomeListBean.DataBean.ListBean> list = taskHomeListBean.getData().getList();
                    // A first page resets the list: an empty first page leaves the list empty and
                    // shows a "no data, try another keyword" toast.
                    if (pageNum == 1) {
                        muchMoney = taskHomeListBean.getData().getMuchMoney();
                        tvTodayMoney.setText("今日可赚" + MoneyFormatUtil.StringFormatWithYuan(muchMoney) + "元");
                        if (list.size() == 0) {
                            ToastUtils.showBackgroudCenterToast(context, "暂无相关数据，试试其他关键字");
                        }
                        // Qualified with TaskFragment.this because the local list from the
                        // response shadows the field.
                        TaskFragment.this.list.clear();
                        TaskFragment.this.list.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page appends nothing, but pageNum stays advanced.
                        TaskFragment.this.list.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showBackgroudCenterToast(context, taskHomeListBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoing the load-more increment makes the next pull request the same page again;
                // page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(context, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Handles the publish text and boss banner, which are wired by view binding.
     */
    @OnClick({R.id.tvPublish, R.id.ivBoss})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvPublish:
                // Publishing goes through a server check first, while the banner opens the boss
                // screen directly.
                getBossData();
                break;
            case R.id.ivBoss:
                intent = new Intent(context, OpenBossActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initRefresh() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more fires only on an explicit pull-up, not automatically when the list scrolls to
        // the bottom.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getListData();
                // The header closes after 1200 ms whether or not the request has returned, and
                // load-more below closes at once.
                refreshLayout.finishRefresh(1200);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before fetching so the callback sees pageNum > 1 and appends.
                pageNum += 1;
                getListData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Parallel to names: index i is shortcut i, and positions 0–3 match the switch cases in the
     * grid click handler.
     */
    private int[] images = new int[]{R.drawable.task_offer, R.drawable.task_rankling, R.drawable.task_ziyunabao,
            R.drawable.task_qukuailiulnaqi};
    private String[] names = new String[]{"任务悬赏", "排行榜", "资源包", "区块浏览器"};

    private void initRecyclerviewClassicView() {
        recyclerviewClassic.setHasFixedSize(true);
        // Four columns, so the four shortcuts fill one row.
        recyclerviewClassic.setLayoutManager(new GridLayoutManager(context, 4));
        TaskClassicAdapter classicAdapter = new TaskClassicAdapter(context, images, names);
        recyclerviewClassic.setAdapter(classicAdapter);
        classicAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                switch (position) {
                    case 0:
                        intent = new Intent(context, TaskOfferListActivity.class);
                        startActivity(intent);
                        break;
                    // The ranking entry only shows a coming-soon toast.
                    case 1:
                        ToastUtils.showBackgroudCenterToast(context, "敬请期待");
                        break;
                    case 2:
                        intent = new Intent(context, BuyPropActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, QuKuaiBrowserActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * getListData clears and refills this same instance before notifying the adapter built from
     * it, and item clicks index into it.
     */
    private List<TaskHomeListBean.DataBean.ListBean> list = new ArrayList<>();

    private void initRecyclerviewTaskView() {
        recyclerviewTask.setHasFixedSize(true);
        recyclerviewTask.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskListAdapter(context, list);
        recyclerviewTask.setAdapter(adapter);

        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                // The clicked position indexes the shared list; the detail screen also gets "home"
                // as its origin.
                intent.putExtra("taskId", list.get(position).getTaskId());
                intent.putExtra("fromWhere", "home");
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches boss info with no extra parameters, then routes by the returned type.
     */
    private void getBossData() {
        final Dialog loadingDialog = DialogUtil.createLoadingDialog(activity, "加载...");
        // Blocks repeat taps while the request is in flight. Error paths re-enable it here, and
        // successful navigation relies on onResume.
        tvPublish.setClickable(false);

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        String paramsString = ParamUtil.getMapParam(paramsMap, context);
        String sign = ParamUtil.getCommonParamSign(paramsMap, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/account/getBossInfo?" + paramsString)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                BossBean bossBean = GsonUtil.GsonToBean(response.toString(), BossBean.class);
                if (bossBean.getCode().equals("200")) {
                    // Skips navigation if the fragment was detached while waiting, since
                    // startActivity needs an attached fragment.
                    if (!isAdded()) return;
                    int type = bossBean.getData().getType();
                    // Type 1 opens the boss screen and type 2 opens the animated screen. Any other
                    // type does nothing and leaves publish unclickable until onResume.
                    if (type == 1) {
                        intent = new Intent(context, OpenBossActivity.class);
                        startActivity(intent);
                    } else if (type == 2) {
                        intent = new Intent(context, TaskTypeAnimationActiivty.class);
                        startActivity(intent);
                        // Called right after startActivity so the custom enter/exit animations
                        // apply to this transition.
                        activity.overridePendingTransition(R.anim.my_in, R.anim.fade_out);
                    }
                } else {
                    tvPublish.setClickable(true);
                    ToastUtils.showBackgroudCenterToast(context, bossBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                tvPublish.setClickable(true);
                ToastUtils.showToast(context, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Re-enables publish whenever the fragment resumes, including on return from a screen that the
     * boss check opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvPublish.setClickable(true);
    }

}
