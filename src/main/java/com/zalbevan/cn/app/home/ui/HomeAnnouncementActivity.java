/*
 * Lists announcements in a RecyclerView. onCreate wires an adapter to the shared list, then
 * getData posts a request and refills that same list from the response. The adapter and the
 * callbacks share one list instance, so it is cleared and refilled in place rather than replaced.
 * The nodata view is shown only when the loaded list is empty.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.adapter.HomeAnnouncementAdapter;
import com.zalbevan.cn.app.home.bean.AnnouncementBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 公告列表
 */
public class HomeAnnouncementActivity extends BaseWhiteTitleActivity {

    private RecyclerView recyclerview;
    private LinearLayout nodata;
    /**
     * Passed to the adapter at construction and only mutated in place afterwards.
     */
    private List<AnnouncementBean.DataBean> list = new ArrayList<>();
    private HomeAnnouncementAdapter adapter;

    @Override
    public int getContainerView() {
        return R.layout.homeannouncementactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("公告");
        recyclerview = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new HomeAnnouncementAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        // Runs once per creation; nothing here refreshes or pages the list later.
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // type 1 is the only filter sent. ParamUtil turns the map into the query string, and
        // LinkedHashMap keeps the parameters in insertion order.
        map.put("type", "1");
        String params = ParamUtil.getMapParam(map, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.host-sample.example/api/anon/basic/getNoticeList?" + params)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        AnnouncementBean bean = GsonUtil.GsonToBean(response.toString(), AnnouncementBean.class);
                        // On code 200 the list contents are replaced wholesale and the adapter is
                        // told to redraw. Any other code leaves the current rows and shows the
                        // server message instead.
                        if (bean.getCode().equals("200")) {
                            list.clear();
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failures show a generic network-error toast and leave the list
                        // and the nodata view as they were.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }
}
