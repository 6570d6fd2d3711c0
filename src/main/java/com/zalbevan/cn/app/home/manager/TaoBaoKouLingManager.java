/*
 * Copies the fixed KOULING string to the system clipboard and tells the user with a toast.
 */
package com.zalbevan.cn.app.home.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.cn.app.util.ToastUtils;

/**
 * 淘宝口令：复制到剪贴板，打开淘宝即可领取
 */
public class TaoBaoKouLingManager {
    public static final String KOULING = "￥zalbevan￥";
    private AppCompatActivity activity;

    public TaoBaoKouLingManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void set() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held; the "kouling" label only describes
        // the clip and is not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("kouling", KOULING));
        ToastUtils.showBackgroudCenterToast(activity, "淘宝口令已复制，打开淘宝即可领取");
    }
}
