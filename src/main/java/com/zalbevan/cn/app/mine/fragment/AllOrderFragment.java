/*
 * Shows a paged list of shop orders filtered by the tradeStatus argument and lets the user confirm
 * an order. getData posts a signed request for page pageNum. For page 1 it replaces list; for
 * later pages it appends. Pull-to-refresh from SmartRefreshLayout resets to page 1, and
 * XRecyclerView's load-more advances the page. Tapping an item calls shopConfirmData, which on
 * success marks matching orders as status 3 in place, and tapping the picture opens
 * ClickBigImageViewActivity with its URL.
 */
package com.zalbevan.cn.app.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.home.bean.ShopOrderBean;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.mine.adapter.ShopOrderAdapter;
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

import org.json.JSONObject;

public class AllOrderFragment extends LazyBaseFragment {


    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    private Context context;
    /**
     * Order filter sent with every page request; stays 0 when there are no arguments or no
     * tradeStatus key.
     */
    private int tradeStatus;
    /**
     * Page currently requested, starting at 1; load-more raises it before fetching, and a failed
     * or rejected later page lowers it back.
     */
    private  int pageNum=1;
    private   ShopOrderAdapter adapter;
    /**
     * Backing data for adapter; getData and shopConfirmData mutate this same instance and then
     * notify the adapter, never replacing it.
     */
    private List<ShopOrderBean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
     /**
      * List index of the most recently tapped item.
      */
     private  int whichPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tradeStatus = getArguments().getInt("tradeStatus", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.allorderfragment;
    }

    @Override
    protected void initData() {
        context = MyApplication.getInstance();
        ButterKnife.bind(this, getView());
        // getData runs before initView creates adapter, and its response handler touches adapter,
        // so this order holds only because the response is handled after initData returns.
        getData();
        initView();
        initRefreshLayout();
    }

    private void initView() {
        XRecyclerViewUtil.setView(xrecyclerview);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh comes from the surrounding SmartRefreshLayout, whose own load-more is
        // off, so each gesture is handled by exactly one component.
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new ShopOrderAdapter(context, list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and getData's failure paths step it
                // back, so a failed page 3 returns pageNum to 2 and the next load-more asks for 3
                // again.
                pageNum++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                 // The reported position is treated as one past the list index, so a tap reported
                 // as 3 confirms list.get(2).
                 whichPosition = position-1;
                String orderId = list.get(whichPosition).getOrderId();
                shopConfirmData(orderId);
            }
        });
        adapter.setOnIvClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(context, ClickBigImageViewActivity.class);
                // Same one-position offset as the item click above.
                intent.putExtra("url", list.get(position-1).getProductPicture());
                startActivity(intent);
            }
        });
    }
    /**
     * Sends orderId in the query string, with the user id, token and a signature computed over the
     * same map as headers.
     */
    private void shopConfirmData(String orderId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        String mapParam = ParamUtil.getMapParam(map, context);
        String commonParamSign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop-service.example/api/shop/confirm?" + mapParam)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // Only code 200 changes local state; any other code just shows the server
                        // message below.
                        if (baseBean.getCode().equals("200")) {
                            // Matches by orderId rather than whichPosition, so the update lands on
                            // the right row even if the list was reloaded while the request was
                            // pending; every entry with that id becomes status 3.
                            for (ShopOrderBean.DataBean.ListBean bean : list) {
                                if (TextUtils.equals(orderId, bean.getOrderId())) {
                                    bean.setTradeStatus("3");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showBackgroudCenterToast(context, baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failures show a fixed message and leave the list untouched.
                        ToastUtils.showToast(context,"网络异常，请稍后再试");
                    }
                });
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a fixed one-second delay, whether or not the reload
                // has finished.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                getData();
                // Re-arms XRecyclerView's load-more after the reset to page 1.
                xrecyclerview.setNoMore(false);
            }
        });

    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        map.put("tradeStatus", String.valueOf(tradeStatus));
        String mapParam = ParamUtil.getMapParam(map, context);
        String commonParamSign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop-service.example/api/shop/tradeList?" + mapParam)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        ShopOrderBean shopOrderBean = GsonUtil.GsonToBean(response.toString(), ShopOrderBean.class);
                        if (shopOrderBean.getCode().equals("200")) {
                            List<ShopOrderBean.DataBean.ListBean> list1 = shopOrderBean.getData().getList();
                            // Only page 1 decides the empty-state view: an empty first page shows
                            // nodata, a non-empty one hides it, and later pages never touch it.
                            if (pageNum == 1) {
                                if (list1.size() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                } else {
                                    nodata.setVisibility(View.GONE);
                                }
                                // Page 1 replaces the list contents, so a refresh drops previously
                                // loaded pages.
                                list.clear();
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                // Only the append path ends the load-more state, since page 1
                                // loads come from initData or pull-to-refresh.
                                xrecyclerview.loadMoreComplete();
                            }
                        }else{
                            ToastUtils.showBackgroudCenterToast(context,shopOrderBean.getMsg());
                            // Rolling back only past page 1 keeps pageNum from dropping to 0; a
                            // rejected page 1 leaves the list as it was.
                            if (pageNum > 1) {
                                pageNum--;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context,"网络异常，请稍后再试");
                        // Same rollback as for a rejected response, triggered here by a transport
                        // failure.
                        if (pageNum > 1) {
                            pageNum--;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });

    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

}
