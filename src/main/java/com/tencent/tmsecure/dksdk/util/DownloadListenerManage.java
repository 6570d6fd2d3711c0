/*
 * Holds one process-wide listener and forwards each ad event to it. Callers register with
 * setDownStateListener, then event sources call the forwarding methods through getInstance().
 * Events that arrive while no listener is set are dropped silently.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

public class DownloadListenerManage {

    /**
     * Created eagerly when the class initializes, so getInstance needs no locking.
     */
    private static DownloadListenerManage manager = new DownloadListenerManage();

    private DownloadListenerManage() {
    }

    public static DownloadListenerManage getInstance() {
        return manager;
    }

    /**
     * Shared by every caller: setting a new listener replaces the previous one, and setting null
     * turns forwarding off.
     */
    public DkAppDownloadListener mListener;

    public void setDownStateListener(DkAppDownloadListener listener) {
        this.mListener = listener;
    }

    public DkAppDownloadListener getDkAppDownloadLister() {
        return mListener;
    }

    // 广告展示
    public void onShow(String type, String adid) {
        // Each forwarder checks for null first, so an event fired before registration or after
        // clearing does nothing instead of throwing.
        if (mListener != null) mListener.onShow(type, adid);
    }

    // 广告关闭
    public void onClosed(String type, boolean closeType, String adid, String adsid) {
        if (mListener != null) mListener.onClosed(type, closeType, adid, adsid);
    }

    // 广告播放完毕
    public void onPlayed(String type) {
        if (mListener != null) mListener.onPlayed(type);
    }

    // 广告点击
    public void onAdClick(String type, String adid) {
        if (mListener != null) mListener.onAdClick(type, adid);
    }

    // 加载失败
    public void onLoadFail(String type, String username) {
        if (mListener != null) mListener.onLoadFail(type, username);
    }

    // 下载完成
    public void onDownloadFinished(String type, String pkg) {
        if (mListener != null) mListener.onDownloadFinished(type, pkg);
    }

    // 安装完成
    public void onInstalled(String type, String pkg) {
        if (mListener != null) mListener.onInstalled(type, pkg);
    }

    // 唤醒结果
    public void onAwakened(StyleAdEntity entity, int mode) {
        if (mListener != null) mListener.onAwakened(entity, mode);
    }
}
