/*
 * Shows a pull-to-refresh list of notices fetched with type 2. initData binds the views,
 * configures the expandable-item helper and the refresh header, then requests data. A successful
 * response replaces the list, and initView builds a fresh adapter over it. Pulling down calls
 * getData again, so every refresh rebuilds the adapter and resets expanded rows.
 */
package com.zalbevan.cn.app.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.home.adapter.CommonQuestionAdapter;
import com.zalbevan.cn.app.home.bean.AnnouncementBean;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.recycleritemanim.ExpandableViewHoldersUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class CommonQuestionFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyApplication context;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Obtained from ExpandableViewHoldersUtil.getInstance(); initView uses it to clear expanded
     * rows before each new adapter is attached.
     */
    private ExpandableViewHoldersUtil instance;
    /**
     * Assigned whole from each successful response rather than filled in place, which is why
     * initView makes a new adapter instead of notifying an old one.
     */
    private List<AnnouncementBean.DataBean> list;

    @Override
    protected void initData() {
        context = MyApplication.getInstance();
        // Binding needs the fragment's root view, so it must run before initRefreshLayout touches
        // smartrefreshlayout.
        ButterKnife.bind(this, getView());
        instance = ExpandableViewHoldersUtil.getInstance();
        // Calls getInstance() again instead of reusing instance, and passes false to
        // setNeedExplanedOnlyOne before any adapter exists.
        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(false);

        initRefreshLayout();
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // type 2 is the only filter sent; ParamUtil turns the map into the query string appended
        // to the URL.
        map.put("type", "2");

        String params = ParamUtil.getMapParam(map, context);
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.host-sample.example/api/anon/basic/getNoticeList?" + params)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        AnnouncementBean noticeListBean = GsonUtil.GsonToBean(response.toString(), AnnouncementBean.class);
                        // Any code other than the string 200 shows the server's msg as a toast and
                        // leaves the current list and adapter untouched.
                        if (noticeListBean.getCode().equals("200")) {
                            if (noticeListBean != null) {
                                list = noticeListBean.getData();
                                initView();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, noticeListBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failures only show a toast, so the previously shown list stays
                        // on screen.
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });

    }

    private void initView() {
        // Clears the helper's record of expanded rows before the list is rebound, so positions
        // remembered from the previous data are dropped.
        instance.resetExpanedList();
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        CommonQuestionAdapter commonQuestionAdapter = new CommonQuestionAdapter(context, list);
        recyclerview.setAdapter(commonQuestionAdapter);

    }

    private void initRefreshLayout() {
        //设置经典样式的 Header
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        //禁用加载更多
        smartrefreshlayout.setEnableLoadMore(false);
        //开启内嵌滚动
        smartrefreshlayout.setEnableNestedScroll(true);


        // finishRefresh(1000) closes the header after a fixed 1000 ms, independent of when
        // getData's response arrives.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //完成刷新
                refreshlayout.finishRefresh(1000);
                //获取数据
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commonquestionfragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
