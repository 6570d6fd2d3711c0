package com.alibaba.security.biometrics.auth.processor;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.detector.FaceLivenessDetector;
import com.alibaba.security.biometrics.face.FaceProcessor;
import com.alibaba.security.biometrics.face.auth.util.CpuFeatureUtil;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 基于FACE调度模式的处理器，并提供{@link LivenessDetector}进行人脸检测 其主要增加了成员变量LivenessDetector，用来对图像数据进行行为检测
 * 其还需要实现LivenessDetector的{@link LivenessDetector.DetectListener}接口
 */
public class FaceLivenessProcessor extends FaceProcessor
        implements LivenessDetector.DetectListener {

    /**
     * 人脸活体检测器，首次获取时创建并初始化。
     */

    protected LivenessDetector livenessDetector;


    /**
     * 仅当认证类型为人脸且参数要求只做人脸检测时返回true
     */
    @Override
    protected boolean init(AuthContext ctx) {
        if (ctx == null || ctx.getAuthParams() == null) {
            return false;
        }
        if (ctx.getAuthType() != AuthContext.AuthType.BIO_FACE) {
            return false;
        }
        boolean isFaceDetectOnly = ctx.getAuthParams()
                .getBoolean("K_FACEDETECT_ONLY");
        return isFaceDetectOnly;
    }


    @Override
    protected LivenessDetector getLivenessDetector(AuthContext ctx) {
        if (!CpuFeatureUtil.isSupported()) {
            return null;
        }
        if (livenessDetector != null) {
            return livenessDetector;
        }
        // 设置LivenessDetector检测器的参数
        DetectConfig config = new DetectConfig();
        // 最小有效人脸尺寸
        config.setMinFaceSize(100.0f);
        // 使用LivenessDetector检测器进行检测的超时限制
        config.setTimeout(60000L);
        livenessDetector = new FaceLivenessDetector(config);
        livenessDetector.setDetectListener(this);
        // 初始化LivenessDetector检测器
        Bundle initArgument = new Bundle();
        initArgument.putFloat("validRegionTop", 0.15f);
        initArgument.putFloat("validRegionBottom", 0.85f);
        boolean init = livenessDetector.init(ctx.getContext(), initArgument);
        if (!init) {
            init = livenessDetector.init(ctx.getContext(), initArgument);
        }
        if (init) {
            // 重置LivenessDetector
            livenessDetector.reset();
            // 启动响应的检测动作
            livenessDetector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
        } else {
            throw new RuntimeException("Unable to init FaceLivenessDetector");
        }

        return livenessDetector;
    }

    @Override
    public void onDetectError(int errorCode, Bundle info) {

    }

    @Override
    public void onDetectStatus(int code, Bundle info) {

    }

    @Override
    public void onActionEnd(int code, Bundle bundle) {

    }

}
