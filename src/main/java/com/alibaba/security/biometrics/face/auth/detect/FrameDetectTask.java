/*
 * Carries one FaceFrame. While the phase controller is at phase 5, it passes the frame's image
 * data, size and angle to the processor's boolean a(...). Only when that call returns true does it
 * hand the frame on through access$5800 to e(FaceFrame).
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

class FrameDetectTask implements Runnable {
    final LivenessProcessor processor;
    final FaceFrame frame;

    FrameDetectTask(LivenessProcessor processor, FaceFrame frame) {
        this.processor = processor;
        this.frame = frame;
    }

    @Override
    public void run() {
        // Any Throwable from either call is swallowed, so a failure drops this frame without
        // reaching whoever posted the task.
        try {
            // In any other phase the frame is ignored.
            if (FaceAuthManager.getInstance().getPhaseController().getPhase() == 5) {
                if (processor.a(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(),
                                         frame.getImageAngle())) {
                    LivenessProcessor.access$5800(processor, frame);
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }
}
