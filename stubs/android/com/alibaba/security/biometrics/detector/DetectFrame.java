// Stand-in for the Alibaba face SDK's DetectFrame: a kept camera image (no detection values of its own).
package com.alibaba.security.biometrics.detector;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public class DetectFrame extends FaceFrame {
    private final byte[] imageData;
    private final int imageWidth, imageHeight, imageAngle, faces;

    public DetectFrame(byte[] imageData, int imageWidth, int imageHeight, int imageAngle, int faces) {
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAngle = imageAngle;
        this.faces = faces;
    }

    public int facesDetected() {
        return faces;
    }

    public RectF getFacePos() {
        return detectInfo == null ? null : detectInfo.getPosition();
    }

    public float getFaceQuality() {
        return detectInfo == null ? 0 : detectInfo.getFaceQuality();
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageAngle() {
        return imageAngle;
    }

    public byte[] getCroppedFaceImageData() {
        return imageData;
    }

    public byte[] getCroppedFaceImageData(int mode) {
        return imageData;
    }

    public byte[] getCroppedFaceImageData(Rect rect) {
        return imageData;
    }

    public byte[] getCroppedFaceImageData(int mode, Rect rect) {
        return imageData;
    }
}
