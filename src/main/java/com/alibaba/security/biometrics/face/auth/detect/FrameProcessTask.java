/*
 * Passes a raw image buffer, with its width, height and angle, to the processor's a(byte[], int,
 * int, int) and ignores the boolean it returns.
 */
package com.alibaba.security.biometrics.face.auth.detect;

class FrameProcessTask implements Runnable {
    final LivenessProcessor processor;
    final byte[] data;
    final int width;
    final int height;
    final int angle;

    FrameProcessTask(LivenessProcessor detector, byte[] data, int width, int height, int angle) {
        this.processor = detector;
        // The array is stored by reference, so any change made to it before the task runs is what
        // the processor receives.
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }

    @Override
    public void run() {
        // Throwables are swallowed, so a failing frame ends silently.
        try {
            processor.a(data, width, height, angle);
        } catch (Throwable e) {
            // do nothing
        }
    }
}
