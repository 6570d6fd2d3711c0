/*
 * Lists advertisement entries of one type in a paged XRecyclerView, with swipe-to-reload, search
 * by keyword and a detail screen on click. initData binds the views, sets up the refresh layout
 * and list, requests page one, then registers with EventBus, so a search event only reaches it
 * after that. getListData posts a signed request for the current pageNum and either replaces or
 * appends to the list the adapter shares, using the page captured at request time to ignore
 * outdated responses. Each time the fragment becomes visible it also posts a heat increment for
 * its type and ignores the reply.
 */
package com.zalbevan.cn.app.advertisement.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.adapter.TodayTopAdapter;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeBean;
import com.zalbevan.cn.app.advertisement.ui.AdvContentDetailActivity;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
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

public class TodayTopLineFragment extends LazyBaseFragment {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private TodayTopAdapter adapter;
    private Context context;
    /**
     * Read from the arguments in onCreate.
     */
    private int tradeStatus;
    /**
     * The entry type taken from the arguments and sent as "type" with both the heat and the list
     * requests.
     */
    private String code;
    /**
     * Page to request next; reset to 1 for a reload, raised by load-more, and rolled back when a
     * load-more request fails.
     */
    private int pageNum = 1;
    /**
     * The same instance is handed to the adapter, so it is cleared and appended to in place rather
     * than replaced.
     */
    private List<AdvHomeBean.DataBean.ListBean> list = new ArrayList<>();
    private String advSearchKey;

    @Subscribe
    public void onEvent(String event) {
        // Only the "advSearchKey" event is handled; any other string posted on the bus is ignored.
        switch (event) {
            case "advSearchKey":
                advSearchKey = PreferUtils.getString(context, "advSearchKey");
                // Resetting to page 1 makes the response replace the list instead of appending
                // search results to old rows.
                pageNum = 1;
                getListData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MyApplication.getInstance();
        if (getArguments() != null) {
            Bundle argumetnts = getArguments();
            tradeStatus = argumetnts.getInt("tradeStatus");
            code = argumetnts.getString("code");

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("王明可见", "setUserVisibleHint: " + isVisibleToUser + code);
        // Every change to visible posts a heat increment; context is assigned here as well because
        // this callback may arrive before onCreate has run.
        if (isVisibleToUser) {
            context = MyApplication.getInstance();
            addHotNumData();
        }
    }

    private void addHotNumData() {
        LinkedHashMap<String, String> mMap = new LinkedHashMap<>();
        // With no code from the arguments the heat request falls back to type "1".
        if (TextUtils.isEmpty(code)) {
            mMap.put("type", "1");
        } else {
            mMap.put("type", code);
        }
        //get公参
        final String mGetParams = ParamUtil.getMapParam(mMap,context);
        //生成sign
        String sign = ParamUtil.getCommonParamSign(mMap,context);

        // Both callbacks are empty, so success and failure of the heat request have no visible
        // effect.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample.example/api/adv/addHeat" + "?" + mGetParams)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final JSONObject response) {
                        super.onSuccess(statusCode, response);

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    @Override
    protected void initData() {
        // getView must already exist, so this relies on initData running after the fragment's view
        // is created.
        ButterKnife.bind(this, getView());
        initRefreshLayout();
        initView();
        getListData();
        // Registering after the first request means a search event can only trigger reloads once
        // the list is set up.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(context));
        XRecyclerViewUtil.setView(xrecyclerview);
        // Pull-to-refresh inside the list is turned off; reloading goes through the
        // SwipeRefreshLayout instead, so onRefresh below stays empty.
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new TodayTopAdapter(context, list);
        xrecyclerview.setAdapter(adapter);/*加载下一页*/
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request so getListData asks for the next page;
                // onFailure lowers it again.
                pageNum = pageNum + 1;
                getListData();
            }
        });
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Subtracting one turns the clicked row's reported position into an index in list;
                // the same list instance feeds the adapter.
                AdvHomeBean.DataBean.ListBean bean = list.get(position-1);
                Intent intent = new Intent(context, AdvContentDetailActivity.class);
                intent.putExtra("adv",bean.getAvatar());
                intent.putExtra("nick",bean.getNickName());
                intent.putExtra("time",bean.getPublishTime());
                intent.putExtra("content",bean.getAdvContent());
                intent.putExtra("num",bean.getHeat());
                intent.putExtra("pics",bean.getAdvContentPicture());
                startActivity(intent);
            }
        });


    }

    private void initRefreshLayout() {
        swiperefreshlayout.setColorSchemeColors(android.graphics.Color.BLACK);
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay page 1 is requested; the spinner is stopped right after
                // the request is queued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getListData();
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void getListData() {
        LinkedHashMap<String, String> mMap = new LinkedHashMap<>();
        // The search key is added only when non-empty, so a cleared key returns to the unfiltered
        // list.
        if (!TextUtils.isEmpty(advSearchKey)) {
            mMap.put("queryKey", advSearchKey);
        }
        mMap.put("type", code);
        mMap.put("pageNo", String.valueOf(pageNum));
        // Captures which page this request asked for, so the callbacks can tell whether pageNum
        // has moved on since.
        final int requestPage = pageNum;
        mMap.put("pageSize", "10");

        //get公参
        final String mGetParams = ParamUtil.getMapParam(mMap,context);
        //生成sign
        String sign = ParamUtil.getCommonParamSign(mMap,context);

        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample.example/api/adv/getAdvList" + "?" + mGetParams)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final JSONObject response) {
                        super.onSuccess(statusCode, response);
                        final AdvHomeBean infoBean = GsonUtil.GsonToBean(response.toString(), AdvHomeBean.class);
                        // On any code other than "200" the server message is shown and the list is
                        // left unchanged.
                        if (infoBean.getCode().equals("200")) {
                            List<AdvHomeBean.DataBean.ListBean> items = infoBean.getData().getList();

                            // Page 1 replaces the whole list; the empty-result toast appears only
                            // during a search.
                            if (requestPage == 1) {
                                if (!TextUtils.isEmpty(advSearchKey) && items.size() == 0) {
                                    ToastUtils.showBackgroudCenterToast(context, "暂未搜索到数据，请试试其他关键字");
                                }
                                list.clear();
                                list.addAll(items);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An appended page is dropped if pageNum changed meanwhile, e.g. a
                                // reload set it to 1 before page 2's reply came back; the
                                // load-more footer is still closed either way.
                                if (requestPage == pageNum) {
                                    list.addAll(items);
                                    adapter.notifyDataSetChanged();
                                }
                                xrecyclerview.loadMoreComplete();
                            }
                        } else {
                            xrecyclerview.loadMoreComplete();
                            ToastUtils.showBackgroudCenterToast(context, infoBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                        // A failed load-more of page 3 with pageNum still 3 sets pageNum to 2, so
                        // the next load-more asks for page 3 again; a failed page 1 changes
                        // nothing.
                        if (requestPage > 1) {
                            if (pageNum == requestPage) {
                                pageNum = requestPage - 1;
                            }
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todaytoplinefragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
