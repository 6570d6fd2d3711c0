/*
 * Contract for a camera environment check whose failure reason is read back as an error code.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.os.Bundle;

public interface CameraChecker {

    int getErrorCode();

    boolean check(Bundle checkOption);
}
