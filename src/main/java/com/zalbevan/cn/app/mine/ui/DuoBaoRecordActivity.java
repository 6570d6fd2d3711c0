/*
 * Shows a paged record list. Page 1 loads on create, and each scroll to the end asks for the next
 * page of 10. Results are appended to a shared list that the adapter reads. pageNum tracks the
 * last page requested and is rolled back when a later page fails, so the next scroll retries it.
 * Pull-to-refresh is off, so the list only grows until the screen is recreated.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.MinePost;
import com.zalbevan.cn.app.mine.adapter.DuoBaoRecordAdapter;
import com.zalbevan.cn.app.mine.bean.DuoBaoRecordBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 夺宝记录
 */
public class DuoBaoRecordActivity extends BaseWhiteTitleActivity {
    private XRecyclerView xrecyclerview;
    private LinearLayout nodata;
    /**
     * The 1-based page number is sent as pageNo. Page 1 also means the list is replaced rather
     * than appended to.
     */
    private int pageNum = 1;
    private List<DuoBaoRecordBean.DataBean.ListBean> list = new ArrayList<>();
    private DuoBaoRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("夺宝记录");
        nodata = findViewById(R.id.nodata);
        xrecyclerview = findViewById(R.id.xrecyclerview);
        XRecyclerViewUtil.setView(xrecyclerview);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new DuoBaoRecordAdapter(getApplicationContext(), list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so getData sends the new page. Both failure paths
                // undo the increment.
                pageNum++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        MinePost.post(getApplicationContext(), "/api/happyGamble/getRecordList", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                DuoBaoRecordBean bean = GsonUtil.GsonToBean(response.toString(), DuoBaoRecordBean.class);
                if (bean.getCode().equals("200")) {
                    List<DuoBaoRecordBean.DataBean.ListBean> templist = bean.getData().getList();
                    // On the first page, toggles the empty view by result size and clears old
                    // rows. Later pages instead end the load-more state before their rows are
                    // appended.
                    if (pageNum == 1) {
                        nodata.setVisibility(templist.size() == 0 ? View.VISIBLE : View.GONE);
                        list.clear();
                    } else {
                        xrecyclerview.loadMoreComplete();
                    }
                    list.addAll(templist);
                    adapter.notifyDataSetChanged();
                } else {
                    // Example: at pageNum 3, a failed request drops it back to 2, so the next
                    // scroll requests page 3 again. A failed first page leaves pageNum at 1 and
                    // the empty view untouched.
                    if (pageNum > 1) {
                        pageNum--;
                        xrecyclerview.loadMoreComplete();
                    }
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same rollback as an error response, followed by a generic network toast.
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
        return R.layout.listactivity;
    }
}
