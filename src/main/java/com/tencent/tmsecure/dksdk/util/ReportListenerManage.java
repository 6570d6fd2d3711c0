/*
 * Holds one ReportListener in an eagerly created singleton and forwards each ad event to it.
 * Setting a new listener replaces the old one. While none is set, or null is set, every event is
 * dropped silently.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

public class ReportListenerManage {
    public ReportListener mListener;

    /**
     * Created when the class loads, so getInstance returns the same instance without any locking.
     */
    private static ReportListenerManage manager = new ReportListenerManage();

    private ReportListenerManage() {
    }

    public static ReportListenerManage getInstance() {
        return manager;
    }
    public void setReportListener(ReportListener listener) {
        mListener = listener;
    }
    public void onShow(int position){
        if (mListener!=null){
            mListener.onShow(position);
        }
    }
    public void onAdClick(String adId){
        if (mListener!=null){
            mListener.onAdClick(adId);
        }
    }
    public void onDown(String adId){
        if (mListener!=null){
            mListener.onDown(adId);
        }
    }
    public void onDownloadFinished(String adId,String msg){
        if (mListener!=null){
            mListener.onDownloadFinished(adId,msg);
        }
    }
    public void onInstalled(String msg){
        if (mListener!=null){
            mListener.onInstalled(msg);
        }
    }
    public void onAppActive(String msg){
        if (mListener!=null){
            mListener.onAppActive(msg);
        }
    }

    public void onAwakened(StyleAdEntity entity, String from, int actionFrom) {
        if (mListener!=null){
                mListener.onAwakened(entity,from,actionFrom);
        }
    }
}
