/*
 * Subclass the proxy uses in rotation mode; both overrides just call the parent, so checks and
 * error codes match CameraSupportChecker exactly.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.content.Context;
import android.os.Bundle;

public class RotationCameraChecker extends CameraSupportChecker {

    public RotationCameraChecker(Context context) {
        super(context);
    }

    @Override
    public int getErrorCode() {
        return super.getErrorCode();
    }

    @Override
    public boolean check(Bundle checkOption) {
        return super.check(checkOption);
    }

}
