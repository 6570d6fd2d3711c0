/*
 * Calls onReady on the processor's callback when one is set, then calls f(0) in every case.
 */
package com.alibaba.security.biometrics.face.auth.detect;

class ResetTask implements Runnable {
    final LivenessProcessor livenessProcessor;

    ResetTask(LivenessProcessor livenessProcessor) {
        this.livenessProcessor = livenessProcessor;
    }

    @Override
    public void run() {
        if (livenessProcessor.callback != null) {
            livenessProcessor.callback.onReady();
        }
        // f(0) runs even when callback is null.
        livenessProcessor.f(0);
    }
}
