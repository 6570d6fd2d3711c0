/*
 * Starts one detect type on a LivenessProcessor. Unless the type is DONE or the phase controller
 * is stopped, it sets the phase to 3 and passes the type through access$6600 to the processor's
 * a(DetectType).
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

class DetectTypeTask implements Runnable {
    final LivenessProcessor livenessProcessor;
    final LivenessDetector.DetectType detectType;

    DetectTypeTask(LivenessProcessor livenessProcessor, LivenessDetector.DetectType detectType) {
        this.livenessProcessor = livenessProcessor;
        this.detectType = detectType;
    }

    @Override
    public void run() {
        // DONE is what nextType returns once the list is used up, so nothing is started for it. A
        // stopped controller also makes the task do nothing.
        if (detectType != LivenessDetector.DetectType.DONE && FaceAuthManager.getInstance().getPhaseController().isStarted()) {
            // The phase is changed before the processor call, so that call already sees phase 3.
            FaceAuthManager.getInstance().getPhaseController().setPhase(3);
            LivenessProcessor.access$6600(livenessProcessor, detectType);
        }
    }
}
