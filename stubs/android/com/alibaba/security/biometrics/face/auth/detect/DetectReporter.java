// Stand-in for the Alibaba face SDK's event reporter: logs the events (no collection server).
package com.alibaba.security.biometrics.face.auth.detect;

import android.os.Bundle;

import com.alibaba.security.biometrics.util.LogUtil;

public class DetectReporter {
    private static final DetectReporter instance = new DetectReporter();

    public static DetectReporter getInstance() {
        return instance;
    }

    public void reportEvent(String eventId, Bundle params) {
        LogUtil.d("event " + eventId + " " + params);
    }

    public void reportError(Throwable e) {
        LogUtil.e("error " + e);
    }
}
