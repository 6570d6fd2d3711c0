/*
 * Shows the user's own published tasks in a paged list, with a header row of refresh-coupon and
 * top-coupon counts and a button to buy more. onCreate binds views, builds the list and its
 * header, then fires the list request and the coupon-count request. Item buttons set
 * whichPosition, and the refresh, top and take-down requests read it to pick the task from the
 * shared list. Pull-to-refresh and the "exchangeCoupon" bus event both reset to page 1 and reload
 * the list and the counts. initView must run before any response arrives, because the callbacks
 * write into the adapter and the header views it creates.
 */
package com.zalbevan.cn.app.task.task_mine_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.MainActivity;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.bean.OpenBossActivity;
import com.zalbevan.cn.app.mine.bean.TaskListBean;
import com.zalbevan.cn.app.mine.bean.UnusedCouponBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.task_mine_ui.adapter.MineTaskBigTypeAdapter;
import com.zalbevan.cn.app.task.task_mine_ui.bean.RefreshBean;
import com.zalbevan.cn.app.task.task_mine_ui.bean.ZhiDingBean;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;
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

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 *我的任务
 */

public class MyTaskListActivity extends BaseWhiteTitleActivity {


    /**
     * Bound by ButterKnife.bind in onCreate, so these are null before that call.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;

    /**
     * Part of the nodata group, shown only when page 1 comes back empty; image, text and button
     * label depend on bossStatus.
     */
    @BindView(R.id.ivnodata)
    ImageView ivnodata;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.fabuOrKaitong)
    TextView fabuOrKaitong;


    /**
     * 1-based page sent as pageNo. Pull-refresh and the bus event reset it to 1, load-more adds
     * one, and a failed later page takes it back so the next load-more asks for the same page
     * again.
     */
    private int pageNum = 1;
    private MineTaskBigTypeAdapter adapter;
    /**
     * The same instance is handed to the adapter in initView; the code only clears and appends to
     * it, each time followed by notifyDataSetChanged.
     */
    private List<TaskListBean.DataBean.ListBean> list = new ArrayList<>();
    private Intent intent;
    private TextView tv_right_name;
    private TextView refresh_quan;
    private TextView zhiding_juan;
    /**
     * Taken from the last successful list response and null until then; it picks the empty-state
     * look and the fabuOrKaitong action.
     */
    private String bossStatus;
    /**
     * Index into list, taken as the clicked adapter position minus 2; the request methods and
     * their callbacks read it later.
     */
    private int whichPosition;

    /**
     * Only the string "exchangeCoupon" is handled: page 1 and the coupon counts are reloaded; any
     * other string is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "exchangeCoupon":
                pageNum = 1;
                getListData();
                getCouponNumData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view use below, and before registering, so an incoming
        // event finds bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setMiddleTitle("我的任务");
        setRightTVVisible();
        // The same view is also wired to onViewClicked through @OnClick, which opens the task
        // explanation dialog.
        tv_right_name = (TextView) findViewById(R.id.tv_right_name);
        tv_right_name.setText("任务说明");

        // initView creates the adapter and the header count views that both request callbacks
        // write into, so it has to run before the two requests.
        initView();
        initRefreshLayout();
        getListData();
        getCouponNumData();
    }


    /**
     * Fetches unused coupon counts by type with no extra parameters: type 1 goes to refresh_quan,
     * type 2 to zhiding_juan, and other types are ignored. For example, data [{type 2, couponNum
     * 3}] shows refresh 0 and top 3.
     */
    private void getCouponNumData() {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        // The query string and the sign header are both built from the same map, so the signed
        // parameters match the ones sent.
        String unSign = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        String url = "https://api.taskhub.example/api/account/getUnusedCouponList?" + unSign;
        // The cast gives access to PostBuilder's enqueue; the user id and token are read from
        // stored preferences on each call.
        PostBuilder postBuilder = (PostBuilder) MyApplication.getInstance().getMyOkHttp().post()
                .url(url)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                UnusedCouponBean unusedCouponBean = GsonUtil.GsonToBean(response.toString(), UnusedCouponBean.class);

                // The code is compared as a string; any other value toasts the server message and
                // leaves the shown counts as they were.
                if (unusedCouponBean.getCode().equals("200")) {

                    List<UnusedCouponBean.DataBean> data = unusedCouponBean.getData();

                    refresh_quan.setText("0");//未列出的券为0张
                    zhiding_juan.setText("0");
                    // If one type appears twice, the later entry's count is the one left showing.
                    for (int i = 0; i < data.size(); i++) {

                        if (data.get(i).getType() == 1) {
                            refresh_quan.setText(String.valueOf(data.get(i).getCouponNum()));
                        } else if (data.get(i).getType() == 2) {
                            zhiding_juan.setText(String.valueOf(data.get(i).getCouponNum()));
                        }

                    }

                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), unusedCouponBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }

    /**
     * Requests page pageNum with 10 per page. Page 1 replaces the list and sets the empty state;
     * later pages append and close the load-more footer.
     */
    private void getListData() {

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("pageNo", String.valueOf(pageNum));
        hashMap.put("pageSize", "10");
        String unSign = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        String url = "https://api.taskhub.example/api/task/getTaskList?" + unSign;
        PostBuilder postBuilder = (PostBuilder) MyApplication.getInstance().getMyOkHttp().post()
                .url(url)

                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                TaskListBean taskListBean = GsonUtil.GsonToBean(response.toString(), TaskListBean.class);

                if (taskListBean.getCode().equals("200")) {

                    // Updated on every successful page, including later ones, so onViewClicked
                    // sees the latest value.
                    bossStatus = taskListBean.getData().getBossStatus();//boss状态

                    List<TaskListBean.DataBean.ListBean> listBeanList = taskListBean.getData().getList();
                    // Example: pageNum 1 with 0 items and bossStatus "1" shows the open-boss
                    // prompt. The same with any other status shows the publish prompt. With items,
                    // nodata is hidden.
                    if (pageNum == 1) {
                        if (listBeanList.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                            if (bossStatus.equals("1")) {
                                ivnodata.setImageResource(R.mipmap.boss_iv);
                                tvnodata.setText("您还没开通boss，开通即享权益");
                                fabuOrKaitong.setText("点击开通");
                            } else {
                                ivnodata.setImageResource(R.mipmap.nooffermanagerdata);
                                tvnodata.setText("您还没发布，快去发布悬赏吧");
                                fabuOrKaitong.setText("去发布");
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                        }

                        // Replacing rather than appending keeps a pull-refresh from duplicating
                        // rows already shown.
                        list.clear();
                        list.addAll(listBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(listBeanList);
                        adapter.notifyDataSetChanged();
                        // Ends the XRecyclerView footer started by onLoadMore; page 1 never
                        // started it, so it is not called there.
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    // A server error on a later page steps pageNum back so the next load-more
                    // retries that page; page 1 stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                        xRecyclerView.loadMoreComplete();
                    }
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), taskListBean.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure uses the same rollback as a server error, then shows a generic
                // network toast.
                if (pageNum > 1) {
                    pageNum--;
                    xRecyclerView.loadMoreComplete();
                }
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }

    /**
     * Pull-to-refresh comes only from SmartRefreshLayout; its load-more is off because paging is
     * driven by XRecyclerView's loading listener.
     */
    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        smartrefreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Reset before getListData so the response goes into the page-1 branch and
                // replaces the list.
                pageNum = 1;
                getListData();
                getCouponNumData();

                // Closes the header after a fixed 1000 ms delay whether or not the requests have
                // finished.
                refreshLayout.finishRefresh(1000);
            }

        });
    }


    /**
     * Builds the list with one inflated header holding the coupon counts and the buy button,
     * creates the adapter over list, and wires each item button to its action.
     */
    private void initView() {

        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        XRecyclerViewUtil.setView(xRecyclerView);

        // Turned off so that only SmartRefreshLayout handles the pull-down gesture.
        xRecyclerView.setPullRefreshEnabled(false);

        // Inflated without a parent and added as a list header; refresh_quan, zhiding_juan and buy
        // are found inside it, not in the activity layout.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mytask_head_viwe, null);
        xRecyclerView.addHeaderView(inflate);

        refresh_quan = (TextView) inflate.findViewById(R.id.refresh_quan);
        zhiding_juan = (TextView) inflate.findViewById(R.id.zhiding_juan);
        TextView buy = (TextView) inflate.findViewById(R.id.buy);

        adapter = new MineTaskBigTypeAdapter(getApplicationContext(), list);
        xRecyclerView.setAdapter(adapter);

        // Only load-more is used; onRefresh stays empty because this view's pull refresh is
        // disabled.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                getListData();
            }
        });

        adapter.setOnBasicClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Click positions run 2 ahead of list indices, so position 2 is list.get(0) and
                // position 5 is list.get(3).
                whichPosition = position - 2;
                Intent intent = new Intent(getApplicationContext(), OfferManagerListActivity.class);
                intent.putExtra("taskId", list.get(whichPosition).getTaskId());
                startActivity(intent);
            }
        });
        // The review button opens the same offer screen as a plain item click, keyed by taskId.
        adapter.setOnShenHeClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                whichPosition = position - 2;
                Intent intent = new Intent(getApplicationContext(), OfferManagerListActivity.class);
                intent.putExtra("taskId", list.get(whichPosition).getTaskId());
                startActivity(intent);

            }
        });
        adapter.setOnXiaJiaClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                whichPosition = position - 2;

                String status = list.get(whichPosition).getStatus();
                // The take-down dialog is offered only for status "0" or "1"; taps on tasks with
                // any other status do nothing.
                if (status.equals("0") || status.equals("1")) {
                    cancelTaskDialog();
                }
            }
        });
        adapter.setOnZhiDingClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                whichPosition = position - 2;
                // whichPosition is set first because zhiDingTaskData reads it both before the
                // request and in its callback.
                zhiDingTaskData();
            }
        });
        adapter.setOnShuanXinClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                whichPosition = position - 2;
                refreshTaskData();
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), BuyPropActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends the chosen task's id to the refresh endpoint. On code "200" the header shows the
     * remaining refresh-coupon count from the response. The server message is toasted either way.
     */
    private void refreshTaskData() {

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("taskId", list.get(whichPosition).getTaskId());
        String unSign = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        String url = "https://api.taskhub.example/api/task/refresh?" + unSign;
        PostBuilder postBuilder = (PostBuilder) MyApplication.getInstance().getMyOkHttp().post()
                .url(url)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                RefreshBean refreshBean = GsonUtil.GsonToBean(response.toString(), RefreshBean.class);

                if (refreshBean.getCode().equals("200")) {
                    refresh_quan.setText(refreshBean.getData().getRefreshCouponSize());
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), refreshBean.getMsg());

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });

    }

    /**
     * Returns early with a toast if the task is already topped, so no coupon request is sent for
     * it.
     */
    private void zhiDingTaskData() {

        if (list.get(whichPosition).getTopStatus().equals("1")) {
            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "已置顶");
            return;
        }

        // Otherwise the task's id is posted to the top endpoint.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("taskId", list.get(whichPosition).getTaskId());
        String unSign = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        String url = "https://api.taskhub.example/api/task/top?" + unSign;
        PostBuilder postBuilder = (PostBuilder) MyApplication.getInstance().getMyOkHttp().post()
                .url(url)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                ZhiDingBean zhiDingBean = GsonUtil.GsonToBean(response.toString(), ZhiDingBean.class);

                // On success the remaining top-coupon count is shown and the row is marked topped
                // locally, so a second tap returns early without another request.
                if (zhiDingBean.getCode().equals("200")) {
                    zhiding_juan.setText(zhiDingBean.getData().getTopCouponSize());
                    list.get(whichPosition).setTopStatus("1");
                    adapter.notifyDataSetChanged();
                }

                ToastUtils.showBackgroudCenterToast(getApplicationContext(), zhiDingBean.getMsg());

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }

        });
    }

    /**
     * Asks for confirmation before taking a task down: the confirm button dismisses and calls
     * cancelTaskData, while the cancel button, the back key and a tap outside only dismiss.
     */
    private void cancelTaskDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {

                anyLayer.contentView(R.layout.cancel_task_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();

                TextView xiajia = (TextView) anyLayer.getView(R.id.xiajia);
                TextView cancel = (TextView) anyLayer.getView(R.id.cancel);
                xiajia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                        cancelTaskData();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();

                    }
                });
                anyLayer.cancelableOnClickKeyBack(true);//点击返回键取消
                anyLayer.cancelableOnTouchOutside(true);//点击外面取消
            }
        });
    }

    /**
     * Takes down the task at whichPosition.
     */
    private void cancelTaskData() {
        // The item is captured before the request, so the callback updates the task that was sent
        // even if whichPosition changes in the meantime.
        final TaskListBean.DataBean.ListBean item = list.get(whichPosition);
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("taskId", item.getTaskId());
        String unSign = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        String url = "https://api.taskhub.example/api/task/cancelTask?" + unSign;
        PostBuilder postBuilder = (PostBuilder) MyApplication.getInstance().getMyOkHttp().post()
                .url(url)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);

                if (baseBean.getCode().equals("200")) {
                    // Only the local copy is set to status "3" and redrawn; the list is not
                    // reloaded.
                    item.setStatus("3");
                    adapter.notifyDataSetChanged();
                }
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
        // Supplies the content layout to the base title activity.
        return R.layout.mytasklistactivity;
    }

    /**
     * fabuOrKaitong sits in the empty state and acts on bossStatus. With "1" it opens the
     * open-boss screen; otherwise it goes to MainActivity with extra loginout=task and closes this
     * screen. tv_right_name opens the explanation dialog.
     */
    @OnClick({R.id.tv_right_name, R.id.fabuOrKaitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabuOrKaitong://发布或者开通boss
                if (bossStatus.equals("1")) {
                    intent = new Intent(getApplicationContext(), OpenBossActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("loginout", "task");
                    startActivity(intent);
                    // finish removes this screen so going back from MainActivity does not return
                    // to the empty list.
                    finish();
                }
                break;
            case R.id.tv_right_name://任务说明
                taskDetailDialog();
                break;
        }
    }

    /**
     * Shows the task explanation layout in a dialog; both its buttons, the back key and a tap
     * outside just dismiss it.
     */
    private void taskDetailDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {

                anyLayer.contentView(R.layout.task_detail_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();

                TextView xiajia = (TextView) anyLayer.getView(R.id.xiajia);
                TextView cancel = (TextView) anyLayer.getView(R.id.cancel);
                xiajia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                anyLayer.cancelableOnClickKeyBack(true);//点击返回键取消
                anyLayer.cancelableOnTouchOutside(true);//点击外面取消
            }
        });

    }
}
