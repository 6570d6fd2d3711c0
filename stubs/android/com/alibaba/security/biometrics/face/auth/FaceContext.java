// Stand-in for the Alibaba face SDK's FaceContext: the screen size and the results of the running check.
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;

public class FaceContext {
    private static final FaceContext instance = new FaceContext();
    private int screenWidth, screenHeight, retryTimes;
    private Bundle extraParams;
    private LivenessResult livenessResult;
    private ActionResult currentActionResult;
    private final DetectSession detectSession = new DetectSession();

    public static FaceContext getInstance() {
        return instance;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public Bundle getExtraParams() {
        return extraParams;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public void setLivenessResult(LivenessResult livenessResult) {
        this.livenessResult = livenessResult;
    }

    public ActionResult getCurrentActionResult() {
        return currentActionResult;
    }

    public void setCurrentActionResult(ActionResult currentActionResult) {
        this.currentActionResult = currentActionResult;
    }

    public DetectSession getDetectSession() {
        return detectSession;
    }

    public static class DetectSession {
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }
}
