package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastManager;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.camera.CameraChecker;
import com.alibaba.security.biometrics.face.auth.camera.CameraCheckerProxy;
import com.alibaba.security.biometrics.face.auth.util.CpuFeatureUtil;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessProcessor extends AuthActivityProcessor {

    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.2.0.6 20191121(OPEN)");
    }

    @Override
    protected boolean checkParams(AuthContext context) {
        if (context == null || context.getAuthParams() == null) {
            return false;
        }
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
        if (CpuFeatureUtil.isSupported()){
            if (context != null && context.getAuthParams() != null
                    && context.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
                DisplayUtil.setBackCameraConfig(context.getAuthParams().getString("K_BACK_CAMERA_CFG"));
            } else {
                LogUtil.d("no KEY_BACK_CAMERA_CFG");
            }

            if (!context.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
                CameraChecker cameraChecker = new CameraCheckerProxy(context.getContext());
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
                    return true;
                }
            }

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
            intent.putExtra("KEY_FACE_PARAMS", context.getAuthParams());
            putAuthContext(FaceLivenessActivity.class.getName(), context);
            getContext().startActivity(intent);
        } else {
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
        return true;
    }

    @Override
    public boolean process(AuthContext context) {
        boolean ret = false;
        if (checkParams(context)) {
            bindAuthContext(context);
            context.setAuthState(AuthContext.AuthState.PROCESSING);
            ret = doProcess(context);
        }

        if (!ret && getNextProcessor() != null) {
            ret = getNextProcessor().process(context);
        }
        return ret;
    }
}
