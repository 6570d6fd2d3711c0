// Stand-in for the Alibaba face SDK's detector base: what a liveness detector answers and whom it tells.
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class LivenessDetector {
    public enum DetectType { AIMLESS, BLINK, MOUTH, POS_PITCH, POS_YAW_LEFT, POS_YAW_RIGHT, POS_YAW, POS_PITCH_UP, POS_PITCH_DOWN, DONE, NONE }

    public interface DetectListener {
        default void onDetectError(int errorCode, Bundle info) {
        }

        default void onDetectStatus(int code, Bundle info) {
        }

        default void onActionEnd(int code, Bundle info) {
        }

        /** a face did the action asked for; answers the action to detect next */
        default DetectType onDetectSuccess(FaceFrame face, DetectType detectType) {
            return DetectType.DONE;
        }
    }

    protected DetectConfig config;
    protected DetectListener detectListener;

    public LivenessDetector(DetectConfig config) {
        this.config = config;
    }

    public void setDetectListener(DetectListener listener) {
        detectListener = listener;
    }

    public abstract boolean init(Context context, Bundle initParams);

    public abstract void reset();

    public abstract boolean doDetect(byte[] data, int width, int height, int angle, Bundle info);

    public abstract ArrayList<FaceFrame> getValidFrame();

    public abstract DetectType getCurrentDetectType();

    public abstract byte[] getGlobalImage();

    public abstract byte[] getQualityImage();

    public abstract byte[] getLocalImage();

    public abstract byte[] getOriginImage();

    public abstract Rect getImageFaceSize();

    public abstract void release();

    public abstract String getVersion();

    public abstract String getLog();

    public abstract void changeDetectType(DetectType type);
}
