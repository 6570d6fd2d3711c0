/*
 * Callback contract for ad events: display, close, playback end, click, load failure, download
 * completion, install and awakening, each tagged with a type string.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

public interface DkAppDownloadListener {

    void onShow(String type, String adid);

    void onClosed(String type, boolean closeType, String adid, String adsid);

    void onPlayed(String type);

    void onAdClick(String type, String adid);

    void onLoadFail(String type, String username);

    void onDownloadFinished(String type, String pkg);

    void onInstalled(String type, String pkg);

    void onAwakened(StyleAdEntity entity, int mode);

}
