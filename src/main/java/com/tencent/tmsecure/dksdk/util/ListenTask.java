/*
 * Mutable record that ties one ad download to its tracking data: a download id, a time value, the
 * APK file name, and the ad entity and coin task it belongs to. It has only getters and setters,
 * with no validation.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CoinTask;

public class ListenTask {

    /**
     * Stays 0 until setDownloadId is called.
     */
    private long downloadId = 0;
    private long unixTime;
    /**
     * Starts as an empty string rather than null.
     */
    private String apkFileName = "";
    private StyleAdEntity styleAdEntity;
    private CoinTask coinTask;

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getApkFileName() {
        return apkFileName;
    }

    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    public StyleAdEntity getStyleAdEntity() {
        return styleAdEntity;
    }

    public void setStyleAdEntity(StyleAdEntity styleAdEntity) {
        this.styleAdEntity = styleAdEntity;
    }

    public CoinTask getCoinTask() {
        return coinTask;
    }

    public void setCoinTask(CoinTask coinTask) {
        this.coinTask = coinTask;
    }
}
