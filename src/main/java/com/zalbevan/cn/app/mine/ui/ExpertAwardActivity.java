/*
 * Lists expert reward levels and lets the user claim one. Tapping a row with status 0 sends its
 * level code to the claim endpoint. A successful claim posts "MINE_DATA" on the default EventBus
 * and reloads the list so the statuses reflect the claim. getData always replaces the whole list
 * rather than paging.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.MinePost;
import com.zalbevan.cn.app.mine.adapter.ExpertListAdapter;
import com.zalbevan.cn.app.mine.bean.ExpertAwardBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 达人奖励：按等级领取
 */
public class ExpertAwardActivity extends BaseWhiteTitleActivity {
    private List<ExpertAwardBean.DataBean> list = new ArrayList<>();
    private ExpertListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("达人奖励");
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ExpertListAdapter(getApplicationContext(), list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Only status 0 rows trigger a claim. Taps on any other status do nothing and show
                // no toast.
                if (list.get(position).getStatus() == 0) {
                    receiveAward(list.get(position).getLevelCode());
                }
            }
        });
        getData();
    }

    private void getData() {
        // The list request sends an empty parameter map.
        MinePost.post(getApplicationContext(), "/api/account/getExpertAward", new LinkedHashMap<String, String>(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                ExpertAwardBean bean = GsonUtil.GsonToBean(response.toString(), ExpertAwardBean.class);
                if (bean.getCode().equals("200")) {
                    // Clears before adding, so reloading after a claim leaves no duplicate rows.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    private void receiveAward(String levelCode) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("levelCode", levelCode);
        MinePost.post(getApplicationContext(), "/api/account/receiveExpertAward", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Parsed only as a BaseBean, since only the code and message are read from the
                // claim response.
                BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // On success, other screens are told through the "MINE_DATA" event, and the list
                // is fetched again so the claimed row's status changes.
                if (bean.getCode().equals("200")) {
                    EventBus.getDefault().post("MINE_DATA");
                    getData();
                }
                // The server message is shown whether or not the claim succeeded.
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure leaves the list as it was and only shows a toast.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    public int getContainerView() {
        return R.layout.recycleractivity;
    }
}
