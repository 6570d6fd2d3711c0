/*
 * Opens the fixed URL in whichever app handles a view intent for it.
 */
package com.zalbevan.cn.app.home.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.cn.app.util.ToastUtils;

/**
 * 跳转外部浏览器
 */
public class JumpBrowserManager {
    public static final String URL = "https://www.taobao.com/";
    private AppCompatActivity activity;

    public JumpBrowserManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void set() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        // startActivity throws ActivityNotFoundException when no installed app can view the link;
        // the catch turns that into a toast instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showBackgroudCenterToast(activity, "未找到浏览器");
        }
    }
}
