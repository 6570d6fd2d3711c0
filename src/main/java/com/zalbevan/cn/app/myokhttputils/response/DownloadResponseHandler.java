package com.zalbevan.cn.app.myokhttputils.response;

import java.io.File;

/** Progress of a download; called on the main thread. onProgress only when the size is known. */
public abstract class DownloadResponseHandler {

    public void onStart(long totalBytes) {
    }

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFinish(File downloadFile);

    public abstract void onFailure(String error_msg);
}
