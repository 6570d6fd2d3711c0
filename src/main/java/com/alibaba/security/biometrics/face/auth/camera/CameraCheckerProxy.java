/*
 * Picks the rotation-mode or plain checker once at construction and forwards both calls to it, so
 * getErrorCode reports the delegate's most recent check.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;

public class CameraCheckerProxy implements CameraChecker {

    CameraChecker delegate;

    public CameraCheckerProxy(Context context) {
        delegate = DisplayUtil.isRotationMode() ? new RotationCameraChecker(context) : new CameraSupportChecker(context);
    }

    @Override
    public int getErrorCode() {
        return delegate.getErrorCode();
    }

    @Override
    public boolean check(Bundle checkOption) {
        return delegate.check(checkOption);
    }
}
