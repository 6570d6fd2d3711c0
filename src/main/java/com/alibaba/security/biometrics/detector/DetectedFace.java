/*
 * Turns one camera frame and the native liveness result for it into a DetectInfo that the rest of
 * the liveness flow reads through the FaceFrame getters. All of the work happens in the
 * constructor. It picks the frame size after rotation, scales the face box to fractions of that
 * size, and pads each eye box and clamps it to the frame. It then copies the scores across. The
 * getters only read back what the constructor stored, and facesDetected reports one face only when
 * a result exists and its hasFace flag is set.
 */
package com.alibaba.security.biometrics.detector;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;
import com.alibaba.security.facelivenessjni.DetectResult;

/**
 * 能够被调用的人脸类
 *
 * <p>
 * 内部包含图片和检测结果
 */
public class DetectedFace extends FaceFrame {

    protected byte[] imageData;

    protected int imageWidth;

    protected int imageHeight;

    protected int imageAngle;

    protected DetectResult livenessResult;

    /**
     * 构造方法，需要包含检测结果和图片
     *
     * @param livenessResult 检测结果
     * @param imageData 图像数据
     * @param imageWidth  图像宽度
     * @param imageHeight    图像高度
     * @param imageAngle     图像方向
     */
    public DetectedFace(DetectResult livenessResult,
                        byte[] imageData, int imageWidth, int imageHeight, int imageAngle) {
        this.livenessResult = livenessResult;
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAngle = imageAngle;

        int width, height;
        // At 90 or 270 degrees the sides are swapped, so the divisors and clamp bounds below use
        // the frame size after rotation; for example a 640x480 buffer at angle 90 gives width 480
        // and height 640.
        if (this.imageAngle == 90 || this.imageAngle == 270) {
            width = imageHeight;
            height = imageWidth;
        } else {
            width = imageWidth;
            height = imageHeight;
        }

        // Installed before the null check, so a frame with no result still carries a DetectInfo
        // and the getters that read detectInfo find one.
        setDetectInfo(new DetectInfo());

        if (livenessResult == null) {
            return;
        }

        Rect imageFaceSize = livenessResult.faceSize;
        LogUtil.d("faceSize=" + livenessResult.faceSize);
        detectInfo.setFaceSize(livenessResult.faceSize);
        RectF facePoint = new RectF();
        // Skipping this when a side is 0 or 1 avoids dividing by zero, and the position then stays
        // an all-zero RectF; for example a face left of 120 on width 480 becomes 0.25.
        if (width > 1 && height > 1) {
            facePoint.left = (imageFaceSize.left * 1.0f) / width;
            facePoint.right = (imageFaceSize.right * 1.0f) / width;
            facePoint.top = (imageFaceSize.top * 1.0f) / height;
            facePoint.bottom = (imageFaceSize.bottom * 1.0f) / height;
        }
        detectInfo.setPosition(facePoint);
        LogUtil.d("facePosition=" + facePoint);

        // 左眼位置
        Rect leftFaceEye = new Rect();
        // These four landmark entries are taken as the eye box's left, right, top and bottom,
        // truncated to int.
        leftFaceEye.left = (int) livenessResult.landmarks[8];
        leftFaceEye.right = (int) livenessResult.landmarks[12];
        leftFaceEye.top = (int) livenessResult.landmarks[11];
        leftFaceEye.bottom = (int) livenessResult.landmarks[15];

        // Each side grows by one eighth of the box's larger side; a 40x24 box gives offset 5, so
        // it becomes 50x34 before clamping, and integer division leaves boxes under 8 pixels
        // unpadded.
        int leftEyeSize = Math.max(leftFaceEye.width(), leftFaceEye.height());
        int offset = leftEyeSize / 8;
        // Clamping keeps the padded box inside 0..width and 0..height of the rotated frame.
        leftFaceEye.left = Math.max(0, leftFaceEye.left - offset);

        leftFaceEye.right = Math.min(width, leftFaceEye.right + offset);
        leftFaceEye.top = Math.max(0, leftFaceEye.top - offset);
        leftFaceEye.bottom = Math.min(height, leftFaceEye.bottom + offset);
        detectInfo.setLeftEyeRect(leftFaceEye);

        // 右眼位置
        Rect rightFaceEye = new Rect();
        rightFaceEye.left = (int) livenessResult.landmarks[16];
        rightFaceEye.right = (int) livenessResult.landmarks[20];
        rightFaceEye.top = (int) livenessResult.landmarks[19];
        rightFaceEye.bottom = (int) livenessResult.landmarks[23];

        int rightEyeSize = Math.max(rightFaceEye.width(), rightFaceEye.height());
        // Same padding and clamping as the left eye, reusing the offset variable.
        offset = rightEyeSize / 8;
        rightFaceEye.left = Math.max(0, rightFaceEye.left - offset);
        rightFaceEye.right = Math.min(width, rightFaceEye.right + offset);
        rightFaceEye.top = Math.max(0, rightFaceEye.top - offset);
        rightFaceEye.bottom = Math.min(height, rightFaceEye.bottom + offset);
        detectInfo.setRightEyeRect(rightFaceEye);
        detectInfo.setBrightness(livenessResult.brightness);
        detectInfo.setFaceQuality(livenessResult.faceQuality);
        detectInfo.setStaticQuality(livenessResult.staticQuality);
        // Only the numeric value of the check result is stored, not the enum itself.
        detectInfo.setCheckResult(livenessResult.getCheckResult().getValue());
        detectInfo.setPitch3d(true); // 是否为3D检测角度
        detectInfo.setPitchScore(livenessResult.pitchScore);
        detectInfo.setYawScore(livenessResult.yawScore);
        detectInfo.setMouthScore(livenessResult.mouthScore);
        detectInfo.setBlinkScore(livenessResult.blinkScore);
        detectInfo.setLandmarkScore(livenessResult.landmarkScore);
        detectInfo.setBrightDiff(livenessResult.brightDiff);
        detectInfo.setBackHightlight(livenessResult.backHightlight);
        detectInfo.setFaceSpeed(livenessResult.faceSpeed);
        detectInfo.setEc(livenessResult.ec);
        detectInfo.setEcpc(livenessResult.ecpc);
        detectInfo.setEtcc(livenessResult.etcc);
        detectInfo.setEcResult(livenessResult.ecResult);
        LogUtil.d("backHightlight=" + livenessResult.backHightlight);
    }

    /**
     * 人脸数据的数目
     *
     * @return int 人脸数据返回数目
     */
    @Override
    public int facesDetected() {
        // The result can report at most one face: 0 when there is no result or no face, otherwise
        // 1.
        if (livenessResult == null) {
            return 0;
        }

        if (livenessResult.hasFace) {
            return 1;
        }

        return 0;
    }

    /**
     * 获得检测框在当前图片中的坐标
     *
     * @return 检测框坐标
     */
    @Override
    public RectF getFacePos() {
        if (getDetectInfo() == null) {
            return null;
        }
        // The position holds fractions of the rotated frame size, not pixels.
        return getDetectInfo().getPosition();
    }

    /**
     * 人脸的质量
     *
     * @return 人脸质量
     */
    @Override
    public float getFaceQuality() {
        // No null check here, so this relies on the constructor always having installed a
        // DetectInfo.
        return detectInfo.getFaceQuality();
    }

    /**
     * 对应的图像数据
     *
     * @return 图像数据
     */
    @Override
    public byte[] getImageData() {
        // Returns the same array the constructor received, because the field stores that reference
        // directly.
        return imageData;
    }

    /**
     * 采集图像宽度
     *
     * @return 采集图像宽度
     */
    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * 采集图像高度
     *
     * @return 采集图像高度
     */
    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 采集图像角度
     *
     * @return 采集图像角度
     */
    @Override
    public int getImageAngle() {
        return imageAngle;
    }

    /**
     * 返回图像数据
     *
     * @param mode 模式
     * @return 图像数据
     */
    @Override
    public byte[] getCroppedFaceImageData(int mode) {
        return imageData;
    }

    /**
     * 返回图像数据
     *
     * @param rect 裁剪区域
     * @return 图像数据
     */
    @Override
    public byte[] getCroppedFaceImageData(Rect rect) {
        return imageData;
    }

    /**
     * 返回图像数据
     *
     * @param mode 模式
     * @param rect 裁剪区域
     * @return 图像数据
     */
    @Override
    public byte[] getCroppedFaceImageData(int mode, Rect rect) {
        return imageData;
    }

    /**
     * 返回图像数据
     *
     * @return 图像数据
     */
    @Override
    public byte[] getCroppedFaceImageData() {
        return imageData;
    }
}
