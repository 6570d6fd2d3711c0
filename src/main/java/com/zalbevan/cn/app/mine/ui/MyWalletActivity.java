/*
 * Shows the wallet balance, the total withdrawn and a paged list of wallet records, and opens the
 * withdraw screen. Each onResume reloads the balance and restarts the list at page 1, so coming
 * back from another screen shows fresh numbers; load-more then appends pages of 10. The balance
 * request caches the total withdrawn amount in a field, which is handed to WithDrawActivity as an
 * extra.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.MinePost;
import com.zalbevan.cn.app.mine.adapter.WithDrawListAdapter;
import com.zalbevan.cn.app.mine.bean.MyWalletBean;
import com.zalbevan.cn.app.mine.bean.WalletListBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的钱包：余额、累计提现、收支明细
 */
public class MyWalletActivity extends BaseWhiteTitleActivity {
    private TextView tvMoney, tvTotalWithdraw;
    private XRecyclerView xrecyclerview;
    private LinearLayout nodata;
    /**
     * Null until the balance request succeeds, so tapping withdraw before then passes a null
     * extra.
     */
    private String totalWithdrawAmt;
    /**
     * 1-based page number, reset to 1 on each resume.
     */
    private int pageNum = 1;
    private List<WalletListBean.DataBean.ListBean> list = new ArrayList<>();
    private WithDrawListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("我的钱包");
        tvMoney = findViewById(R.id.tvMoney);
        tvTotalWithdraw = findViewById(R.id.tvTotalWithdraw);
        nodata = findViewById(R.id.nodata);
        xrecyclerview = findViewById(R.id.xrecyclerview);
        XRecyclerViewUtil.setView(xrecyclerview);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Pull refresh is off, so refreshing happens only through onResume.
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new WithDrawListAdapter(getApplicationContext(), list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advanced before fetching; the list handlers roll it back if the page fails.
                pageNum++;
                getListData();
            }
        });
        findViewById(R.id.tvWithDraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WithDrawActivity.class);
                intent.putExtra("totalWithdrawAmt", totalWithdrawAmt);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no requests. The first load happens here, since onResume always follows
        // onCreate.
        getWalletData();
        // Must be reset before getListData so the response is treated as page 1. That clears old
        // rows and updates the empty view instead of appending duplicates.
        pageNum = 1;
        getListData();
    }

    private void getWalletData() {
        MinePost.post(getApplicationContext(), "/api/cust/getWalletAmt", new LinkedHashMap<String, String>(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                MyWalletBean bean = GsonUtil.GsonToBean(response.toString(), MyWalletBean.class);
                if (bean.getCode().equals("200")) {
                    // The raw value is kept for the withdraw screen, while the label shows it
                    // formatted.
                    totalWithdrawAmt = bean.getData().getTotalWithdrawAmt();
                    tvMoney.setText(MoneyFormatUtil.StringFormatWithYuan(bean.getData().getWalletAmt()));
                    tvTotalWithdraw.setText("累计提现：" + MoneyFormatUtil.StringFormatWithYuan(totalWithdrawAmt) + "元");
                } else {
                    // On an error code, the previous balance text stays on screen.
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    private void getListData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        MinePost.post(getApplicationContext(), "/api/cust/getWalletList", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                WalletListBean bean = GsonUtil.GsonToBean(response.toString(), WalletListBean.class);
                if (bean.getCode().equals("200")) {
                    List<WalletListBean.DataBean.ListBean> templist = bean.getData().getList();
                    // Page 1 replaces rows and toggles the empty view. Later pages end the
                    // load-more state before appending.
                    if (pageNum == 1) {
                        nodata.setVisibility(templist.size() == 0 ? View.VISIBLE : View.GONE);
                        list.clear();
                    } else {
                        xrecyclerview.loadMoreComplete();
                    }
                    list.addAll(templist);
                    adapter.notifyDataSetChanged();
                } else {
                    // Example: at pageNum 2, a failure restores 1, so the next scroll asks for
                    // page 2 again. A failed page 1 clears nothing, so the old rows stay.
                    if (pageNum > 1) {
                        pageNum--;
                        xrecyclerview.loadMoreComplete();
                    }
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same rollback as an error response, then a generic network toast.
                if (pageNum > 1) {
                    pageNum--;
                    xrecyclerview.loadMoreComplete();
                }
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    public int getContainerView() {
        return R.layout.mywalletactivity;
    }
}
