/*
 * Callback interface for an ad's lifecycle: click, display, close with a TaskStatus, awakening,
 * download start and finish, install, activation, and load failure with a string message.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tencent.tmsecure.dksdk.Bean.MyStyleAdEntity;

public interface AdStateListener {
    //广告点击
    void onAdClick(MyStyleAdEntity adItemEntity);

    //广告展示
    void onAdDisplay(MyStyleAdEntity adItemEntity);

    //广告关闭
    void onClosed(TaskStatus taskStatus);

    void onAwakened();

    //下载开始
    void onDownloadStart(MyStyleAdEntity adItemEntity);

    //下载完成
    void onDownloadFinished(MyStyleAdEntity adItemEntity, String listener_name);

    //安装成功回调
    void onInstalled(MyStyleAdEntity adItemEntity, String listener_name);

    //广告激活回调
    void onAppActive(MyStyleAdEntity adItemEntity);

    void onLoadFail(String data);
}
