/*
 * Shows a paged list of advertisements fetched from a signed POST request, with a tappable banner
 * header and a title-bar button that opens the publishing screen. Pull-to-refresh comes from the
 * SmartRefreshLayout and load-more from the XRecyclerView. Both paths, and an EventBus string
 * event, set pageNum and call getData, whose callback replaces the list for page 1 or appends to
 * it for later pages. Views must be bound and the adapter created before the first getData,
 * because the response handler uses them.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.adapter.TodayTopAdapter;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeBean;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;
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

public class AdvertisementLobbyActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.llnodata)
    LinearLayout llnodata;

    /**
     * 1-based page index sent as pageNo; reset to 1 for a fresh load, increased for load-more, and
     * stepped back when a request fails.
     */
    private int pageNum = 1;
    /**
     * Holds the adapter's data; it is cleared and refilled in place, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<AdvHomeBean.DataBean.ListBean> list = new ArrayList<>();
    private TodayTopAdapter adapter;
    private View headview;
    private Intent intent;
    private TextView tv_right_name;


    @Subscribe
    public void onEvent(String event){
        // Only "adv_lobby_refresh" triggers anything: after a one-second delay the list reloads
        // from page 1. Other strings are ignored.
        switch (event){
            case "adv_lobby_refresh":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getData();
                    }
                },1000);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep holding the
        // destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("广告大厅");

        // Binding must come before initRefresh and initView, which use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tv_right_name = findViewById(R.id.tv_right_name);
        tv_right_name.setTextColor(getResources().getColor(R.color.blue_color));
        tv_right_name.setText("发布");
        tv_right_name.setVisibility(View.VISIBLE);


        initRefresh();
        initView();
        // Runs last so the adapter and the empty-state view already exist when the first response
        // arrives.
        getData();
    }

    @OnClick(R.id.tv_right_name)
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_right_name:
                intent = new Intent(getApplicationContext(),AdvPublishActivity.class);
                intent.putExtra("jumpType","mineAdv");
                startActivity(intent);


                break;
        }
    }



    private void initView() {
        XRecyclerViewUtil.setView(xrecyclerview);
        // Pull-down refresh is left to the surrounding SmartRefreshLayout, whose own load-more is
        // switched off in initRefresh, so each gesture has one handler.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new TodayTopAdapter(getApplicationContext(),list);
        xrecyclerview.setAdapter(adapter);
        headview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lobby_head_view,null);
        xrecyclerview.addHeaderView(headview);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The position is shifted by two before indexing list, so a reported position of 2
                // opens element 0.
                AdvHomeBean.DataBean.ListBean b = list.get(position-2);
                intent = new Intent(getApplicationContext(), AdvContentDetailActivity.class);
                intent.putExtra("adv",b.getAvatar());
                intent.putExtra("nick",b.getNickName());
                intent.putExtra("time",b.getPublishTime());
                intent.putExtra("content",b.getAdvContent());
                intent.putExtra("num",b.getHeat());
                intent.putExtra("pics",b.getAdvContentPicture());
                startActivity(intent);
            }
        });
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum ++;
                getData();
            }
        });

        initHeadView();
    }

    private void initHeadView() {

        ImageView ivBuy = headview.findViewById(R.id.ivBuy);
        int dp10 = DensityUtils.dip2px(getApplicationContext(),20);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the banner's height to available width at 333 : 1064, where available width is the
        // screen width minus dip2px of 20. For a 1080 px screen where that value is 60, t =
        // 1064/1020 ≈ 1.043 and height ≈ 319 px.
        float t = (float) (1064.0/(width-dp10));
        int height = (int) (333.0/t);
        ViewGroup.LayoutParams lp = ivBuy.getLayoutParams();
        lp.height = height;
        ivBuy.setLayoutParams(lp);
        ivBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), BuyPropActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData();
                // Ends the refresh animation after 1500 ms whatever the request's outcome, since
                // the response handler never finishes it.
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    private void getData() {
        // Keeps the parameters in insertion order for ParamUtil, which builds both the query
        // string and the sign header from this map.
        LinkedHashMap<String,String> map =new LinkedHashMap<>();
        map.put("advertiserUserId", PreferUtils.getString(getApplicationContext(),"userId"));
        map.put("pageNo",String.valueOf(pageNum));
        map.put("pageSize","10");
        String mapParam = ParamUtil.getMapParam(map,getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());

        // Parameters travel in the URL query, while the user id, token and signature go as
        // headers.
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.service.example/api/adv/getAdvList?"
                        + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);

        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                AdvHomeBean bean = GsonUtil.GsonToBean(response.toString(), AdvHomeBean.class);
                // The code is compared as a string; any other value ends load-more and shows the
                // server's message.
                if(bean.getCode().equals("200")){
                    List<AdvHomeBean.DataBean.ListBean> list1 = bean.getData().getList();
                    // Page 1 replaces the whole list and toggles the empty-state view. An empty
                    // page-1 result shows llnodata and removes the old rows.
                    if(pageNum == 1){
                        if(list1.size() == 0){
                            llnodata.setVisibility(View.VISIBLE);
                        }else{
                            llnodata.setVisibility(View.GONE);
                        }
                        list.clear();
                        list.addAll(list1);
                        adapter.notifyDataSetChanged();
                    }else{
                        list.addAll(list1);
                        adapter.notifyDataSetChanged();
                        xrecyclerview.loadMoreComplete();
                    }
                }else{
                    xrecyclerview.loadMoreComplete();
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(),bean.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again. A failed page 3 leaves pageNum at 2, and the retry requests 3; page
                // 1 stays at 1.
                if(pageNum > 1){
                    pageNum --;
                }
                xrecyclerview.loadMoreComplete();
                ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
            }
        });

    }



    @Override
    public int getContainerView() {
        return R.layout.advertisementlobbyactivity;
    }


}
