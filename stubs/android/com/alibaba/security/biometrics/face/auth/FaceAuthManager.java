// Stand-in for the Alibaba face SDK's FaceAuthManager: the camera state and the action sequence.
package com.alibaba.security.biometrics.face.auth;

import com.alibaba.security.biometrics.face.auth.detect.DetectPhaseController;

public class FaceAuthManager {
    private static final FaceAuthManager instance = new FaceAuthManager();
    private final DetectPhaseController phaseController = new DetectPhaseController();
    private volatile boolean cameraReady;

    public static FaceAuthManager getInstance() {
        return instance;
    }

    public boolean isCameraReady() {
        return cameraReady;
    }

    public void setCameraReady(boolean cameraReady) {
        this.cameraReady = cameraReady;
    }

    public DetectPhaseController getPhaseController() {
        return phaseController;
    }
}
