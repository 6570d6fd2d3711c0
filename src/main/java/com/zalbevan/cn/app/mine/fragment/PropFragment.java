/*
 * Lists the user's props in one of two modes chosen by the "type" argument: 0 loads the unused
 * coupon list in one request, and any other value loads the used coupon list in pages of ten. Mode
 * 0 sets a new PropAdapter on the recycler, built from each response, whose rows open task or
 * ad-publish screens. The other mode keeps the UsedPropAdapter from initView and fills list
 * through it. Pull-down refresh reloads the current mode; load-more pages only when type is 1.
 */
package com.zalbevan.cn.app.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.ui.AdvPublishActivity;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.mine.adapter.PropAdapter;
import com.zalbevan.cn.app.mine.adapter.UsedPropAdapter;
import com.zalbevan.cn.app.mine.bean.UnusedCouponBean;
import com.zalbevan.cn.app.mine.bean.UsedCouponBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class PropFragment extends LazyBaseFragment {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    private Intent intent;
    /**
     * type 0 selects the unused list. pageNum starts at 1 and is used only by the used list, which
     * follows the same page rules as a load-more list.
     */
    private int type,pageNum=1;
    private Context context;
    /**
     * Rows for UsedPropAdapter only; the unused list is held by its own adapter.
     */
    private List<UsedCouponBean.DataBean.ListBean> list=new ArrayList<>();
    private UsedPropAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.allorderfragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no "type" argument, type stays 0, the unused mode.
            type = getArguments().getInt("type",0);
        }
    }

    @Override
    protected void initData() {
        context= MyApplication.getInstance();
        ButterKnife.bind(this, getView());
        // initView runs before the first request so the UsedPropAdapter exists; in mode 0 the
        // recycler's adapter is replaced once the unused list arrives.
        initView();
        initRefreshLayout();
        if (type==0){
            getUnusedCouponList();
        }else {
            getUsedCouponList();
        }
        // Sets the empty-view text; only the used list ever changes nodata's visibility.
        tvnodata.setText("您暂时还没有相关数据");
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Mode 0 reloads the whole unused list; the other mode starts again at page 1 so
                // the response replaces list. The header closes after 1000 ms, whenever the
                // request finishes.
                if (type==0){
                    getUnusedCouponList();
                }else {
                    pageNum=1;
                    getUsedCouponList();
                }
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Page 1 replaces list and sets nodata; later pages append and end the load-more spinner. A
     * failed later page lowers pageNum so that page is asked for again. The handlers read pageNum
     * when they run.
     */
    private void getUsedCouponList() {
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put("pageNo",String.valueOf(pageNum));
        map.put("pageSize","10");
        String showParams= ParamUtil.getMapParam(map,context);
        String sign=ParamUtil.getCommonParamSign(map,context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/account/getUsedCouponList"+"?"+showParams)
                .addHeader("userId", PreferUtils.getString(context,"userId"))
                .addHeader("tokenId", PreferUtils.getString(context,"tokenId"))
                .addHeader("sign",sign)
                .enqueue(new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        UsedCouponBean bean= GsonUtil.GsonToBean(response.toString(),UsedCouponBean.class);
                        if(bean.getCode().equals("200")){
                            List<UsedCouponBean.DataBean.ListBean> templist=bean.getData().getList();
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
                            ToastUtils.showBackgroudCenterToast(context,bean.getMsg());
                            // For example, if page 2 fails, pageNum goes back to 1 and the next
                            // load-more asks for page 2 again.
                            if (pageNum>1){
                                pageNum-=1;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context,"网络异常，请稍后再试");
                        if (pageNum>1){
                            pageNum-=1;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * No parameters of its own are put in the map, so the query string and signature come from
     * ParamUtil alone. Each success builds a new PropAdapter and sets it on the recycler, so a
     * refresh rebuilds the rows rather than updating them. The field adapter still points at the
     * UsedPropAdapter.
     */
    private void getUnusedCouponList() {
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        String showParams= ParamUtil.getMapParam(map,context);
        String sign=ParamUtil.getCommonParamSign(map,context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/account/getUnusedCouponList"+"?"+showParams)
                .addHeader("userId", PreferUtils.getString(context,"userId"))
                .addHeader("tokenId", PreferUtils.getString(context,"tokenId"))
                .addHeader("sign",sign)
                .enqueue(new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        UnusedCouponBean bean= GsonUtil.GsonToBean(response.toString(),UnusedCouponBean.class);
                        if(bean.getCode().equals("200")){
                            List<UnusedCouponBean.DataBean> data = bean.getData();
                            PropAdapter adapter=new PropAdapter(context,data);
                            xrecyclerview.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClick() {
                                @Override
                                public void OnItemClickListener(View view, int position) {
                                    // This local type hides the field and holds the item's own
                                    // type from the response. 1 or 2 open MyTaskListActivity, 3 or
                                    // 4 open AdvPublishActivity with jumpType "mine_prop", and
                                    // other values do nothing. Position is lowered by one before
                                    // indexing, so position 1 reads data.get(0).
                                    int type=data.get(position-1).getType();
                                    switch (type){
                                        case 1:
                                        case 2:
                                            intent=new Intent(context, MyTaskListActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                        case 4:
                                            intent=new Intent(context, AdvPublishActivity.class);
                                            intent.putExtra("jumpType","mine_prop");
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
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

    private void initView() {
        XRecyclerViewUtil.setView(xrecyclerview);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Pull refresh is left to SmartRefreshLayout.
        xrecyclerview.setPullRefreshEnabled(false);
        adapter=new UsedPropAdapter(context,list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Paging happens only when type is exactly 1. In mode 0 load-more does nothing,
                // and a type other than 0 or 1 loads the used list at start and on refresh but
                // never pages.
                if (type==1){
                    pageNum+=1;
                    getUsedCouponList();
                }
            }
        });
    }
}
