/*
 * Callbacks for ad events, from display and click through download, install, activation and
 * awakening, delivered through ReportListenerManage.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

public interface ReportListener  {
    void onShow(int position);
    void onAdClick(String adId);
    void onDown(String adId);
    void onDownloadFinished(String adId,String msg);
    void onInstalled(String pkgName);
    void onAppActive(String pkgName);
    void onAwakened(StyleAdEntity entity, String from, int actionFrom);
}
