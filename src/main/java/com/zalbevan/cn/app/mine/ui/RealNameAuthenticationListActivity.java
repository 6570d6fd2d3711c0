/*
 * Lists the user's authentication types and routes a tap to the matching flow. The list is
 * refetched on every resume, so a status changed inside a flow shows when the user comes back.
 * Only the authentication with id "2" has a flow. Completed entries and all other ids only show a
 * toast.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.MinePost;
import com.zalbevan.cn.app.mine.adapter.RealNameListAdapter;
import com.zalbevan.cn.app.mine.bean.AuthenticationListBean;
import com.zalbevan.cn.app.mine.real_name.RealNameFirstActivity;
import com.zalbevan.cn.app.mine.real_name.RealNameSecondActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 认证列表：普通、初级（实名）、分享、高级、商家、服务商
 */
public class RealNameAuthenticationListActivity extends BaseWhiteTitleActivity {
    private List<AuthenticationListBean.DataBean> list = new ArrayList<>();
    private RealNameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("实名认证");
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new RealNameListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                AuthenticationListBean.DataBean dataBean = list.get(position);
                // Any authStatus other than "0", null included, counts as completed and shows a
                // toast with the auth name.
                if (!"0".equals(dataBean.getAuthStatus())) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "您已完成" + dataBean.getAuthName());
                } else if ("2".equals(dataBean.getAuthId())) {
                    // An authPayStatus of "0" starts at RealNameFirstActivity, and any other
                    // value, null included, goes to RealNameSecondActivity. Example: status "0",
                    // id "2" and pay status "1" open the second screen.
                    Class<?> next = "0".equals(dataBean.getAuthPayStatus()) ? RealNameFirstActivity.class : RealNameSecondActivity.class;
                    startActivity(new Intent(getApplicationContext(), next));
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "暂未开放，敬请期待");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched in onResume rather than onCreate, so the list also refreshes after returning
        // from a flow. The request body is an empty map.
        MinePost.post(getApplicationContext(), "/api/account/getAuthList", new LinkedHashMap<String, String>(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                AuthenticationListBean bean = GsonUtil.GsonToBean(response.toString(), AuthenticationListBean.class);
                if (bean.getCode().equals("200")) {
                    // Replaces all rows on each load.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure, the old rows stay on screen.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    public int getContainerView() {
        return R.layout.recycleractivity;
    }
}
