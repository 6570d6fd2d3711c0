/*
 * Shows a list of equipment items fetched from the server and lets the user redeem one through a
 * dialog that chooses how to pay. initData binds the views, sets up the pull-to-refresh container
 * and the list, then loads the data. A fetch refills the shared list in place, notifies the
 * adapter and shows or hides the empty view. Tapping an item's convert button copies its costs and
 * id into fields that the dialog reads for its labels and that the redeem request sends with the
 * chosen convertType. A successful redemption posts a "MINE_DATA" event and reloads the list.
 */
package com.zalbevan.cn.app.home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.home.adapter.TaskScrollListAdapter;
import com.zalbevan.cn.app.home.bean.TaskScrollBean;
import com.zalbevan.cn.app.itemdecoration.BrandBaseItem;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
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
import org.json.JSONObject;

public class TaskScrollFragment extends LazyBaseFragment {

    /**
     * Filled by ButterKnife.bind in initData; nodata is the empty-state view shown when the server
     * returns no items.
     */
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout swiperefreshlayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.nodata)
    LinearLayout nodata;

    private TaskScrollListAdapter adapter;
    private Context context;
    /**
     * Backs the adapter; getData clears and refills this same instance instead of reassigning it,
     * then notifies the adapter built from it.
     */
    private List<TaskScrollBean.DataBean> list = new ArrayList<>();
    /**
     * Hold the values of the most recently tapped item; the dialog labels and duihuanData read
     * them later, so a new tap overwrites them.
     */
    private String needPoints, needSweets, equipId;
    /**
     * Payment choice sent to the server, "1" or "2" as set by the two dialog icons; initDialog
     * resets it to "1" on every opening.
     */
    private String convertType = "1";
    /**
     * Kept in a field so the cancel and confirm handlers inside the dialog can dismiss it.
     */
    private NiceDialog niceDialog;

    @Override
    protected void initData() {
        // The application context serves the toasts, requests and layout manager here, so none of
        // them hold the fragment's own context.
        context = MyApplication.getInstance();
        // Binding must come before the two init calls below, because both use the bound views.
        ButterKnife.bind(this, getView());

        initRefreshLayout();
        initRecyclerview();

        // Runs after initRecyclerview because the response callback calls notifyDataSetChanged on
        // the adapter created there.
        getData();
    }

    private void getData() {
        // The insertion-ordered map is used both to build the query string and to compute the sign
        // header; status "0" is its only entry.
        LinkedHashMap<String, String> postParam = new LinkedHashMap<>();
        postParam.put("status", "0");
        String url = ParamUtil.getMapParam(postParam, context);
        String sign = ParamUtil.getCommonParamSign(postParam, context);

        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-app.example/api/equipment/getEquipList?" + url)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // The whole JSON response is mapped onto the bean, and success is decided
                        // by comparing its code with the string "200".
                        TaskScrollBean cache = GsonUtil.GsonToBean(response.toString(), TaskScrollBean.class);
                        if (cache.getCode().equals("200")) {
                            List<TaskScrollBean.DataBean> data = cache.getData();
                            // A non-empty result replaces the rows and hides the empty view; an
                            // empty result still clears the list so old rows do not stay visible.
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
                            // For any code other than "200" the server's message is shown and the
                            // current list and empty view stay as they were.
                            ToastUtils.showBackgroudCenterToast(context, cache.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a network failure only a toast appears; the list keeps its previous
                        // contents.
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });

    }

    private void initRefreshLayout() {
        swiperefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is off because one request returns the whole list; SmartRefreshLayout handles
        // only the pull-down refresh.
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout.setEnableNestedScroll(true);
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the header animation after 1000 ms on its own timer, so
                // the animation does not wait for the request.
                refreshLayout.finishRefresh(1000);
                getData();
            }
        });
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(layoutManager);
        XRecyclerViewUtil.setView(xrecyclerview);
        // XRecyclerView's own pull refresh is off, so the outer SmartRefreshLayout is the only
        // pull-to-refresh; nested scrolling was enabled on it above.
        xrecyclerview.setPullRefreshEnabled(false);
        // Adds a 10 dp gap between items, converted to pixels for the device density.
        xrecyclerview.addItemDecoration(new BrandBaseItem(DensityUtils.dip2px(context, 10)));
        adapter = new TaskScrollListAdapter(context, list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // No paging is done, so any load-more is completed at once.
                xrecyclerview.loadMoreComplete();
            }
        });

        adapter.setConversionClick(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The click position is offset by one before indexing the list; a position of 3
                // reads list.get(2).
                TaskScrollBean.DataBean dataBean = list.get(position - 1);
                needPoints = dataBean.getNeedPoints();
                needSweets = dataBean.getNeedSweets();
                equipId = dataBean.getEquipId();

                // Opened only after the three fields are set, so the dialog shows this item's
                // costs.
                initDialog();
            }
        });

    }


    private void initDialog() {
        // Each opening starts at payment type "1", whatever was picked the last time.
        convertType = "1";
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.convertion_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView cancel = (TextView) holder.getView(R.id.cancel);
                TextView sure = (TextView) holder.getView(R.id.sure);
                TextView sweet = (TextView) holder.getView(R.id.sweet);
                TextView zalbevan = (TextView) holder.getView(R.id.zalbevan);
                ImageView sweetIv = (ImageView) holder.getView(R.id.sweetIv);
                ImageView zalbevanIv = (ImageView) holder.getView(R.id.zalbevanIv);
                sweet.setText("糖果支付：" + needSweets);
                zalbevan.setText("悦点值支付：" + needPoints);
                // The two icons work as a radio pair: tapping one shows it selected, shows the
                // other unselected and sets convertType to "1" or "2".
                sweetIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sweetIv.setImageResource(R.mipmap.scroll_pay_select);
                        zalbevanIv.setImageResource(R.mipmap.scroll_pay_unselect);
                        convertType = "1";
                    }
                });
                zalbevanIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sweetIv.setImageResource(R.mipmap.scroll_pay_unselect);
                        zalbevanIv.setImageResource(R.mipmap.scroll_pay_select);
                        convertType = "2";
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niceDialog.dismiss();
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog, then sends the redeem request with the convertType
                        // chosen at that moment.
                        niceDialog.dismiss();
                        duihuanData();
                    }
                });

            }
        });
        niceDialog.setMargin(80);
        niceDialog.show(getFragmentManager());
        // With setCancelable and setOutCancel both false, neither back nor a tap outside closes
        // the dialog, so only cancel or confirm can.
        niceDialog.setCancelable(false);
        niceDialog.setOutCancel(false);
    }

    /**
     * Redeems the item in equipId with the chosen payment type; the parameters are signed and the
     * headers sent the same way as in getData.
     */
    private void duihuanData() {
        LinkedHashMap<String, String> postParam = new LinkedHashMap<>();
        postParam.put("equipId", equipId);
        postParam.put("convertType", convertType);
        String url = ParamUtil.getMapParam(postParam, context);
        String sign = ParamUtil.getCommonParamSign(postParam, context);

        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-app.example/api/equipment/convertEquip?" + url)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean cache = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (cache.getCode().equals("200")) {
                            // Posts the plain string "MINE_DATA" on the default EventBus for any
                            // subscriber, then refetches so the list matches the server after the
                            // redemption.
                            EventBus.getDefault().post("MINE_DATA");
                            getData();
                            ToastUtils.showBackgroudCenterToast(context, "兑换成功，请到进行中查看");
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, cache.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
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
