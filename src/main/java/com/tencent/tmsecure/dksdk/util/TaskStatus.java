package com.tencent.tmsecure.dksdk.util;

public enum TaskStatus {
    INIT,//初始状态
    LOAD_FAIL,//加载广告失败
    DISPLAY,//曝光状态
    CLICK,//点击状态
    DOWNLOAD_START,//下载开始
    DOWNLOAD_FINISH,//下载完成
    INSTALL,//安装
    ACTIVE//激活

}
