/*
 * Binds the face liveness detector API to a native library that is loaded when the class is
 * initialized. Nearly every method is native, so detection, reset, the image getters and switching
 * between detect types all run in that library. The protected fields hold per-session state such
 * as the current detect type, the captured images, the face box and the chosen frames. The only
 * Java-side logic, handleDetectResult, handles a successful detection. It builds the face box and
 * keeps two frames, then asks the listener which step to run next.
 */
package com.alibaba.security.biometrics.detector;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;
import com.alibaba.security.facelivenessjni.DetectResult;

import java.util.ArrayList;

/**
 * 人脸活体算法检测类
 */
public class FaceLivenessDetector extends LivenessDetector {

    static {
        // The static block loads the library before any instance exists; if it cannot be found,
        // class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("FaceLivenessOpen-release_alijtca_plus");
    }

    protected String label;

    protected int frameIndex = 0;

    protected int retryCount = 0;

    protected Bundle params;

    protected int actionIndex = 0;

    protected DetectType detectType;

    protected byte[] originImage;

    protected Rect faceRect;

    protected byte[] localImage;

    protected byte[] globalImage;

    protected byte[] qualityImage;

    protected ArrayList<FaceFrame> validFrames;
    private boolean initialized;

    public FaceLivenessDetector(DetectConfig config) {
        super(config);
    }

    /**
     * Native declarations like this one resolve against the library loaded above, and calling one
     * with no matching symbol throws UnsatisfiedLinkError.
     */
    @Override
    public native boolean init(Context context, Bundle initParams);

    @Override
    public native void reset();

    @Override
    public native boolean doDetect(byte[] data, int width, int height, int angle, Bundle info);

    @Override
    public native ArrayList<FaceFrame> getValidFrame();

    @Override
    public native LivenessDetector.DetectType getCurrentDetectType();

    @Override
    public native byte[] getGlobalImage();

    @Override
    public native byte[] getQualityImage();

    @Override
    public native byte[] getLocalImage();

    @Override
    public native byte[] getOriginImage();

    @Override
    public native Rect getImageFaceSize();

    @Override
    public native void release();

    @Override
    public native String getVersion();

    @Override
    public native String getLog();

    @Override
    public native void changeDetectType(DetectType type);

    /**
     * 检测类型转换为detectResult中定义的类型
     *
     * @param type 检测类型
     * @return 检测类型
     */
    protected native DetectResult.DetectType a(DetectType type);

    protected native void a(int width, int height);

    /**
     * 处理数据
     *
     * @param data      检测数据
     * @param width     数据宽度
     * @param height    高度
     * @param rotation  图像朝向
     * @param detectJNI 检测结果
     * @return 是否处理成功
     */
    protected native boolean a(byte[] data, int width, int height, int rotation, DetectResult detectJNI);

    protected native int a(DetectResult.ConfigRequest request);

    protected native int a(DetectResult.ActionRequest request);

    protected native String a(Context context);

    native String a(String domain, String appName, Context context);

    public native int b(Context context);

    protected native int a(String key, Context context);

    protected native boolean a(Context context, String path, String config);

    private native void b(DetectResult result);

    private native void c(DetectResult result);

    private native void a(DetectResult result);

    /**
     * 检测成功后进行数据处理
     *
     * @param facedetect 检测结果
     * @param liveness   检测结果
     */
    private void handleDetectResult(final DetectedFace facedetect, DetectResult liveness) {
        LogUtil.d("FaceLivenessDetector tLivenessResult.DetectState.DETECT_STATE_SUC, livenessResult=" + liveness);
        b(liveness);
        // The box is square, built from one size value; left 100, top 80 and size 200 give (100,
        // 80, 300, 280).
        faceRect = new Rect(liveness.faceRectLeft, liveness.faceRectTop, liveness.faceRectLeft + liveness.faceRectSize, liveness.faceRectTop + liveness.faceRectSize);

        // 选取的图片列表重置，保存检测结果中的两帧
        validFrames = new ArrayList<FaceFrame>();
        // frameImages must hold at least two entries or this indexing throws, and both frames
        // share the result's frameWidth and frameHeight.
        DetectFrame frame1 = new DetectFrame(liveness.frameImages[0], liveness.frameWidth,
                liveness.frameHeight, 0, 1);
        validFrames.add(frame1);

        DetectFrame frame2 = new DetectFrame(liveness.frameImages[1], liveness.frameWidth,
                liveness.frameHeight, 0, 1);
        validFrames.add(frame2);

        if (detectListener != null) {
            // The local variable shadows the field, so this.detectType hands the listener the type
            // currently stored on the detector.
            DetectType detectType = detectListener.onDetectSuccess(facedetect, this.detectType);
            // DONE and NONE end the flow, so only another real step switches the type; with no
            // listener the type is left unchanged.
            if (detectType != DetectType.DONE && detectType != DetectType.NONE) {
                changeDetectType(detectType);
            }
        }
    }
}
