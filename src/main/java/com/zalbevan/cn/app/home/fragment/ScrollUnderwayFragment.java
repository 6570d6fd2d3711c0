/*
 * Lists equipment entries requested with status 1. It reloads them on pull-down or when a
 * MINE_DATA string is posted on the default EventBus. initData registers with EventBus after
 * binding views and builds the adapter before the first request, since the response handler
 * notifies it. The list field is shared with ScrollUnderwayAdapter and refilled in place.
 * onDestroy unregisters from EventBus.
 */
package com.zalbevan.cn.app.home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.home.adapter.ScrollUnderwayAdapter;
import com.zalbevan.cn.app.home.bean.TaskScrollBean;
import com.zalbevan.cn.app.itemdecoration.BrandBaseItem;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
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

public class ScrollUnderwayFragment extends LazyBaseFragment {

    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout swiperefreshlayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    /**
     * Given to ScrollUnderwayAdapter once, so getData clears and refills it rather than assigning
     * a new list.
     */
    private List<TaskScrollBean.DataBean> list = new ArrayList<>();
    private Context context;

    @BindView(R.id.nodata)
    LinearLayout nodata;
    private ScrollUnderwayAdapter adapter;

    /**
     * 收到 "MINE_DATA" 事件时重新获取数据
     */
    @Subscribe
    public void onEvent(String event) {
        // Any other string is ignored; because the parameter type is String, every String posted
        // to the default bus reaches this method.
        switch (event) {
            case "MINE_DATA":
                getData();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus keeps a reference to the
        // destroyed fragment and would still call getData on it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        context = MyApplication.getInstance();
        ButterKnife.bind(this, getView());
        // Events posted before initData runs are not received, since registration happens only
        // here.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecyclerview();
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // status 1 is the only difference from ScrollFinishedFragment's request, which sends 2.
        map.put("status", "1");

        String params = ParamUtil.getMapParam(map, context);
        // Sign and query string come from the same map, so both must be built after every
        // parameter is put.
        String sign = ParamUtil.getCommonParamSign(map, context);


        MyApplication.getInstance().getMyOkHttp().post().url("https://api.host-sample.example/api/equipment/getEquipList?" + params)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TaskScrollBean taskScrollBean = GsonUtil.GsonToBean(response.toString(), TaskScrollBean.class);
                        // A code of 200 with, say, two entries hides nodata and shows those two;
                        // with zero entries the list is emptied and nodata shown.
                        if (taskScrollBean.getCode().equals("200")) {
                            List<TaskScrollBean.DataBean> data = taskScrollBean.getData();
                            if (data.size() > 0) {
                                nodata.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                nodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Other codes keep the current rows and only toast the server's msg.
                            ToastUtils.showBackgroudCenterToast(context, taskScrollBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network failures keep the rows on screen and only show a toast.
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }


    private void initRefreshLayout() {
        //设置经典样式的 Header
        swiperefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        //禁用加载更多
        swiperefreshlayout.setEnableLoadMore(false);
        //开启内嵌滚动
        swiperefreshlayout.setEnableNestedScroll(true);

        // The header is closed after a fixed 1000 ms whether or not getData has answered.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //完成刷新
                refreshlayout.finishRefresh(1000);
                //获取数据
                getData();
            }
        });
    }

    private void initRecyclerview() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(layoutManager);
        XRecyclerViewUtil.setView(xrecyclerview);
        // Disables XRecyclerView's own pull-to-refresh, leaving the outer swiperefreshlayout as
        // the only pull handler.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.addItemDecoration(new BrandBaseItem(DensityUtils.dip2px(context, 10)));

        adapter = new ScrollUnderwayAdapter(context, list);
        xrecyclerview.setAdapter(adapter);

        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            // Ends the loading state at once without requesting more rows.
            @Override
            public void onLoadMore() {
                xrecyclerview.loadMoreComplete();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.taskscrollfragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
