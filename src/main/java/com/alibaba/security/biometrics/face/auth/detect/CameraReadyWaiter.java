/*
 * Polls FaceAuthManager until the camera reports ready, then calls the processor's s(). If the
 * camera is still not ready when polling ends, the run returns without calling s().
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;

class CameraReadyWaiter implements Runnable{
    final LivenessProcessor processor;

    CameraReadyWaiter(LivenessProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        // Waits up to 50 x 100 ms for the camera to become ready.
        try {
            int loop = 0;
            // The loop stops as soon as isCameraReady() is true, so a camera that is already ready
            // costs no sleep at all.
            while (loop < 50 && !FaceAuthManager.getInstance().isCameraReady()) {
                Thread.sleep(100);
                loop++;
            }
        } catch (InterruptedException e) {
            // do nothing
        }
        // Readiness is checked again because the loop can also end after 50 rounds or on
        // interruption; in those cases s() runs only if the camera became ready in the meantime.
        if (FaceAuthManager.getInstance().isCameraReady()) {
            processor.s();
        }
    }
}
