/*
 * Fetches the home page data and caches it. set() builds request parameters with ParamUtil and
 * posts to the home page endpoint through the application's MyOkHttp client. It parses the JSON
 * reply into a HomeBean and, when the code is "200", writes the task, notice and advert lists
 * through SpUtil. The call returns at once, and the cache changes later, when the response
 * arrives.
 */
package com.zalbevan.cn.app.home.manager;

import android.content.Context;

import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.home.bean.HomeBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.SpUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 首页数据缓存：今日任务、公告、广告
 */
public class HomeDataManager {
    private Context context;

    public HomeDataManager(Context context) {
        this.context = context;
    }

    public void set() {
        // The parameter map starts empty; ParamUtil turns it into the text that follows the
        // question mark in the URL.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String homeData = ParamUtil.getMapParam(params, context);
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service.example/api/anon/basic/getHomePage?" + homeData)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        HomeBean homeBean = GsonUtil.GsonToBean(response.toString(), HomeBean.class);
                        // Any code other than "200" leaves the stored lists as they were.
                        if (homeBean.getCode().equals("200")) {
                            HomeBean.DataBean dataBean = homeBean.getData();
                            SpUtil.putList(context, "todayTaskList", dataBean.getTodayTaskList());
                            // Keys are case-sensitive; readers must use "noticelist" in lower
                            // case, unlike the other two keys.
                            SpUtil.putList(context, "noticelist", dataBean.getNoticeList());
                            SpUtil.putList(context, "advertList", dataBean.getAdvertList());
                        }
                    }

                    // Failures are ignored, so whatever lists were cached before stay in place.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }
}
