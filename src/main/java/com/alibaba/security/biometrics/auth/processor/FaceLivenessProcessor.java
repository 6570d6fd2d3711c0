/*
 * A face liveness step in a chain of processors. process checks the auth params and binds the
 * context; doProcess then either reports a failure straight to the auth callback or launches
 * FaceLivenessActivity, handing over the AuthContext through the static context map and the result
 * action through the intent. When checkParams rejects the context, or doProcess returns false, the
 * request passes to the next processor. getLivenessDetector builds one FaceLivenessDetector per
 * processor and reuses it, while the DetectListener methods do nothing here.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastManager;
import com.alibaba.security.biometrics.detector.FaceLivenessDetector;
import com.alibaba.security.biometrics.face.FaceProcessor;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.camera.CameraChecker;
import com.alibaba.security.biometrics.face.auth.camera.CameraCheckerProxy;
import com.alibaba.security.biometrics.face.auth.util.CpuFeatureUtil;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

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

    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.2.0.6 20191121(OPEN)");
    }


    /**
     * 仅当认证类型为人脸且参数要求只做人脸检测时返回true
     */
    @Override
    protected boolean init(AuthContext ctx) {
        // Returns true only for BIO_FACE with K_FACEDETECT_ONLY set. checkParams rejects exactly
        // that flag, so no context accepted here also passes checkParams.
        if (ctx == null || ctx.getAuthParams() == null) {
            return false;
        }
        if (ctx.getAuthType() != AuthContext.AuthType.BIO_FACE) {
            return false;
        }
        // A missing key reads as false.
        boolean isFaceDetectOnly = ctx.getAuthParams()
                .getBoolean("K_FACEDETECT_ONLY");
        return isFaceDetectOnly;
    }


    @Override
    protected LivenessDetector getLivenessDetector(AuthContext ctx) {
        // On an unsupported CPU nothing is cached, so every call repeats the check and returns
        // null.
        if (!CpuFeatureUtil.isSupported()) {
            return null;
        }
        // Once built, the detector is returned for any later ctx, so settings from a different
        // context are not applied.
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
        // Init is tried at most twice; if the second try also fails, the RuntimeException reaches
        // the caller.
        boolean init = livenessDetector.init(ctx.getContext(), initArgument);
        if (!init) {
            init = livenessDetector.init(ctx.getContext(), initArgument);
        }
        // On success the detector is reset and then switched to the AIMLESS detect type, in that
        // order.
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

    /**
     * No-op, as are onDetectStatus and onActionEnd: detector events are not acted on in this
     * class.
     */
    @Override
    public void onDetectError(int errorCode, Bundle info) {

    }

    @Override
    public void onDetectStatus(int code, Bundle info) {

    }

    @Override
    public void onActionEnd(int code, Bundle bundle) {

    }

    @Override
    protected boolean checkParams(AuthContext context) {
        if (context == null || context.getAuthParams() == null) {
            return false;
        }
        // Missing int keys read as 0, so an absent SDK_TYPE is rejected. For example, BIO_FACE
        // with SDK_TYPE 2, K_FACEDETECT_ONLY false and no K_ACTION_T passes every check and
        // returns true.
        if (context.getAuthType() != AuthContext.AuthType.BIO_FACE ||
                context.getAuthParams().getBoolean("K_FACEDETECT_ONLY") ||
                (context.getAuthParams().getInt("SDK_TYPE") != 2 &&
                        context.getAuthParams().getInt("SDK_TYPE") != 1)) {
            return false;
        }

        if (0 != context.getAuthParams().getInt("K_ACTION_T", 0)) {
            // 动作列表不为空时不处理
            return false;
        }

        return true;
    }

    @Override
    protected boolean doProcess(AuthContext context) {
        LogUtil.d("FaceLivenessProcessor.doProcess");
        // An unsupported CPU skips the camera and launch steps and goes to the error 170 branch.
        if (CpuFeatureUtil.isSupported()){
            if (context != null && context.getAuthParams() != null
                    && context.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
                // The back camera config is applied only when the key is present.
                DisplayUtil.setBackCameraConfig(context.getAuthParams().getString("K_BACK_CAMERA_CFG"));
            } else {
                LogUtil.d("no KEY_BACK_CAMERA_CFG");
            }

            // The camera check runs unless SHOW_CHECK_DIALOG is true; it defaults to false.
            if (!context.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
                CameraChecker cameraChecker = new CameraCheckerProxy(context.getContext());
                // On a failed camera check, two records are sent ("10000", then "10031" with succ
                // 0 and the checker's error code), followed by onError with that code. Returning
                // true stops process from trying the next processor.
                if (!cameraChecker.check(context.getAuthParams())) {
                    if (context != null && context.getAuthCallback() != null) {

                        Bundle bundleRecord = new Bundle();
                        bundleRecord.putString("nav", context.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                        bundleRecord.putString("code", "10000");
                        bundleRecord.putString("eventId", "10000");
                        context.getAuthCallback().doRecord(bundleRecord);

                        Bundle bundleReport = new Bundle();
                        bundleReport.putInt("succ", 0);
                        bundleReport.putInt("reason", cameraChecker.getErrorCode());
                        bundleReport.putString("code", "10031");
                        bundleReport.putString("eventId", "10031");
                        bundleReport.putInt("retry_tt", 0);
                        context.getAuthCallback().doRecord(bundleReport);

                        LogUtil.d("before authContext.getAuthCallback().onError");
                        context.getAuthCallback().onError(getContext(), cameraChecker.getErrorCode(), new Bundle());
                        LogUtil.d("after authContext.getAuthCallback().onError");
                        return true;
                    }
                    // Without a callback the failure goes unreported, but true is still returned.
                    return true;
                }
            }

            // Here the receiver is registered through BroadcastManager, where
            // AuthActivityProcessor.process uses LocalBroadcastManager.
            if (receiver == null) {
                receiver = new AuthBroadCastReceiver();
                IntentFilter filter = new IntentFilter(processorAction);
                BroadcastManager.getInstance(context.getContext().getApplicationContext()).registerReceiver(receiver, filter);
            }

            context.setActualProcessor(this);
            Intent intent = new Intent();
            intent.setClassName(context.getContext(), FaceLivenessActivity.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", processorAction);
            // Besides the result action, the activity gets the full auth params as
            // KEY_FACE_PARAMS.
            intent.putExtra("KEY_FACE_PARAMS", context.getAuthParams());
            // The context is keyed by the name of the class being launched, matching the intent's
            // class name.
            putAuthContext(FaceLivenessActivity.class.getName(), context);
            getContext().startActivity(intent);
        } else {
            // This branch has the same report shape as the camera failure, but the reason and
            // error code are both 170, and the callback is not null-checked.
            Bundle bundleRecord = new Bundle();
            bundleRecord.putString("nav", context.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            bundleRecord.putString("code", "10000");
            bundleRecord.putString("eventId", "10000");
            context.getAuthCallback().doRecord(bundleRecord);

            Bundle bundleReport = new Bundle();
            bundleReport.putInt("succ", 0);
            bundleReport.putInt("reason", 170);
            bundleReport.putString("code", "10031");
            bundleReport.putString("eventId", "10031");
            bundleReport.putInt("retry_tt", 0);
            context.getAuthCallback().doRecord(bundleReport);
            LogUtil.d("before authContext.getAuthCallback().onError");
            context.getAuthCallback().onError(getContext(), 170, new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");
            return true;
        }
        // Every path returns true, so once checkParams passes, process never consults the next
        // processor.
        return true;
    }

    @Override
    public boolean process(AuthContext context) {
        // ret stays false only when checkParams rejects the context. For example, K_ACTION_T 3
        // fails the check and the request goes to getNextProcessor(), if there is one; otherwise
        // process returns false.
        boolean ret = false;
        if (checkParams(context)) {
            bindAuthContext(context);
            // The state is set to PROCESSING before doProcess, even on paths that end in onError.
            context.setAuthState(AuthContext.AuthState.PROCESSING);
            ret = doProcess(context);
        }

        if (!ret && getNextProcessor() != null) {
            ret = getNextProcessor().process(context);
        }
        return ret;
    }
}
