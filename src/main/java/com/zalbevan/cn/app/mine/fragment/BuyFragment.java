/*
 * Shows a paged list of trade orders filtered by the "type" argument, with pull-down refresh from
 * the SmartRefreshLayout and load-more from the XRecyclerView. Pull-down refresh, load-more and an
 * EventBus "complain_label" string all set or advance pageNum and call getListData. When its async
 * response arrives, getListData either replaces list (page 1) or appends to it, then notifies the
 * DealOrderAdapter. Tapping a row picks an action from type and the row's tradeStatus: cancelling
 * through cancelOrderData, or opening a detail screen. initData binds the views before building
 * the adapter and asking for the first page, because the response callbacks use adapter, nodata
 * and xrecyclerview.
 */
package com.zalbevan.cn.app.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zalbevan.cn.app.change.bean.MyDealListBean;
import com.zalbevan.cn.app.change.ui.SellDealDetailActicity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.home.adapter.DealOrderAdapter;
import com.zalbevan.cn.app.home.ui.DealDetailActicity;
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

public class BuyFragment extends LazyBaseFragment {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private Context context;
    private Intent intent;
    /**
     * type is read from the arguments, sent as the list filter, and chooses the click handling;
     * positionClick is the list index of the last tapped row, read again when the cancel response
     * arrives.
     */
    private int type,positionClick;
    /**
     * Page number sent as pageNo, starting at 1. It is set back to 1 for a fresh load, raised by
     * one on load-more, and lowered again when a later page fails, so the next load-more asks for
     * the same page.
     */
    private int pageNum=1;
    private DealOrderAdapter adapter;
    /**
     * Rows handed to DealOrderAdapter in initView; the list is changed in place and never
     * reassigned, and notifyDataSetChanged follows each change.
     */
    private List<MyDealListBean.DataBean.ListBean> list=new ArrayList<>();

    /**
     * Handles EventBus string events; "complain_label" reloads from page 1 and any other string is
     * ignored. The fragment is registered in onCreate and unregistered in onDestroy.
     */
    @Subscribe
    public void onEvent(String msgEvent) {
        switch (msgEvent) {
            case "complain_label":
                pageNum=1;
                getListData();
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.buyorderfragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. If the arguments lack "type",
        // Bundle.getInt returns 0.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initData() {
        context= MyApplication.getInstance();
        // Binding has to come before initRefreshLayout and initView, since both use the bound view
        // fields.
        ButterKnife.bind(this, getView());
        initRefreshLayout();
        initView();
        getListData();
    }

    /**
     * Requests one page of ten orders. ParamUtil builds the query string and the signature from
     * the same map, so any new parameter has to be put into map before both calls.
     */
    private void getListData() {
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put("type",String.valueOf(type));
        map.put("pageNo",String.valueOf(pageNum));
        map.put("pageSize","10");
        String showParams= ParamUtil.getMapParam(map,context);
        String sign=ParamUtil.getCommonParamSign(map,context);
        // Async POST with userId, tokenId and sign headers; userId and tokenId are read from
        // preferences. The handlers run later and read pageNum as it is then, not as it was when
        // the request was sent.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/trade/getTradeOrderList"+"?"+showParams)
                .addHeader("userId", PreferUtils.getString(context,"userId"))
                .addHeader("tokenId", PreferUtils.getString(context,"tokenId"))
                .addHeader("sign",sign)
                .enqueue(new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        MyDealListBean bean= GsonUtil.GsonToBean(response.toString(),MyDealListBean.class);
                        // Any code other than "200" counts as failure and shows the server's
                        // message.
                        if(bean.getCode().equals("200")){
                            List<MyDealListBean.DataBean.ListBean> templist=bean.getData().getList();
                            // Page 1 replaces the rows and toggles the empty view; for example, a
                            // refresh that returns 0 rows shows nodata and empties list. Later
                            // pages only append, so nodata keeps the state page 1 left it in.
                            if (pageNum==1){
                                if (templist.size()==0){
                                    nodata.setVisibility(View.VISIBLE);
                                }else {
                                    nodata.setVisibility(View.GONE);
                                }
                                list.clear();
                                list.addAll(templist);
                                adapter.notifyDataSetChanged();
                            }else {
                                list.addAll(templist);
                                adapter.notifyDataSetChanged();
                                xrecyclerview.loadMoreComplete();
                            }
                        }else{
                            // Rolls back a failed later page: if page 3 fails, pageNum returns to
                            // 2, so the next load-more asks for page 3 again and the spinner is
                            // closed.
                            if (pageNum>1){
                                pageNum-=1;
                                xrecyclerview.loadMoreComplete();
                            }
                            ToastUtils.showBackgroudCenterToast(context,bean.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (pageNum>1){
                            pageNum-=1;
                            xrecyclerview.loadMoreComplete();
                        }
                        ToastUtils.showToast(context,"网络异常，请稍后再试");
                    }
                });
    }

    private void initView() {
        XRecyclerViewUtil.setView(xrecyclerview);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(context));
        xrecyclerview.setPullRefreshEnabled(false);
        adapter=new DealOrderAdapter(context,list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum+=1;
                getListData();
            }
        });

        adapter.setOnClickListen(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The reported position is one ahead of the list index: a tap at position 1 reads
                // list.get(0). positionClick and orderId go into fields so that cancelOrderData
                // and its response can use them.
                positionClick=position-1;
                String tradeStatus=list.get(positionClick).getTradeStatus();
                orderId=list.get(positionClick).getOrderId();
                // For type 1, status "1" cancels at once, and "2", "3" or "6" open
                // DealDetailActicity with request code 100. For type 2, only "2", "3" or "6" open
                // SellDealDetailActicity, with no result expected. Any other status does nothing.
                if (type==1){
                    if (tradeStatus.equals("1")){
                        cancelOrderData();
                    }else if (tradeStatus.equals("2")||tradeStatus.equals("3")||tradeStatus.equals("6")){
                        intent=new Intent(context,DealDetailActicity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("complain_type",type);
                        startActivityForResult(intent,100);
                    }
                }else if (type==2){
                    if (tradeStatus.equals("2")||tradeStatus.equals("3")||tradeStatus.equals("6")){
                        intent=new Intent(context,SellDealDetailActicity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("complain_type",type);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Order id of the last tapped row, sent by cancelOrderData.
     */
    private String orderId;
    /**
     * Cancels the order in orderId, signed the same way as getListData. On success it sets the row
     * at positionClick to status "5" locally instead of reloading. positionClick is read when the
     * response arrives, not when the request is sent.
     */
    private void cancelOrderData() {
        LinkedHashMap<String,String> map1=new LinkedHashMap<>();
        map1.put("orderId",orderId);
        String showParams= ParamUtil.getMapParam(map1,context);
        String sign=ParamUtil.getCommonParamSign(map1,context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/trade/cancelOrder"+"?"+showParams)
                .addHeader("userId", PreferUtils.getString(context,"userId"))
                .addHeader("tokenId", PreferUtils.getString(context,"tokenId"))
                .addHeader("sign",sign)
                .enqueue(new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean bean= GsonUtil.GsonToBean(response.toString(),BaseBean.class);
                        if(bean.getCode().equals("200")){
                            list.get(positionClick).setTradeStatus("5");
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showBackgroudCenterToast(context,bean.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context,"网络异常，请稍后再试");
                    }
                });
    }



    /**
     * Pull-down refresh comes from SmartRefreshLayout, whose own load-more is turned off; paging
     * is left to XRecyclerView, whose pull refresh is turned off in initView.
     */
    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 1000 ms, whenever the reload actually finishes;
                // pageNum goes back to 1 so the response replaces the list.
                refreshLayout.finishRefresh(1000);
                pageNum=1;
                getListData();
            }
        });
    }
}
