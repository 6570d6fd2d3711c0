// Stand-in for the result type of Alibaba's native liveness library: the values the Java side reads
// and writes. Nothing fills it here: without the native library no frame is ever detected.
package com.alibaba.security.facelivenessjni;

import android.graphics.Rect;

public class DetectResult {
    public enum DetectType {
        NONE(0);

        private final int value;

        DetectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CheckResult {
        NONE(0);

        private final int value;

        CheckResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ConfigRequest {
    }

    public static class ActionRequest {
    }

    // detection values read by DetectedFace and FaceLivenessDetector
    public boolean hasFace;
    public Rect faceSize;
    public float[] landmarks;
    public float brightness, faceQuality, staticQuality, pitchScore, yawScore, mouthScore, blinkScore, landmarkScore,
            brightDiff, backHightlight, faceSpeed, ec, ecpc, etcc;
    public int ecResult;
    public int faceRectLeft, faceRectTop, faceRectSize, frameWidth, frameHeight;
    public byte[][] frameImages;
    private CheckResult checkResult = CheckResult.NONE;

    public CheckResult getCheckResult() {
        return checkResult;
    }

    // the native library's in/out slots, read and written by LivenessJni
    public int detectState, intIn1;
    public float floatIn0, floatIn1;
    public boolean boolOut0, boolOut1, boolOut2, boolOut3, boolOut4, boolOut5, boolOut6, boolOut7, boolOut8;
    public float[] keyPoints, imageKeyPoints;
    public float floatOut36, floatOut37, floatOut38, floatOut39, floatOut40, floatOut41, floatOut42, floatOut43, floatOut44, floatOut45, floatOut46, floatOut47, floatOut48, floatOut51;
    public long longOut0;
    public int intOut0, intOut1, intOut2, intOut3, intOut4, intOut5, intOut6, intOut7, intOut8, intOut9, intOut10, intOut11, intOut12, intOut29, intOut30, intOut31, intOut32, intOut33, intOut34, intOut35, intOut36, intOut37, intOut39, intOut40, intOut41, intOut42, intOut43, intOut44, intOut45;
    public Rect detectRect;
    public byte[] image0, image3, image4, image5, image6, image7;
    public int image0Width, image0Height, image0RegionX, image0RegionY, image0RegionWidth, image0RegionHeight, image3Width, image3Height, image4Width, image4Height, image5Width, image5Height, imagePairWidth, imagePairHeight;
    public byte[][] imagePair;
    public String log0, log1, log2, log3Base64;
}
