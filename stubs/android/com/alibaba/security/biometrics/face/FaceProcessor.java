// Stand-in for the Alibaba face SDK's FaceProcessor: a screen-based processor that may also hand out a
// liveness detector for detect-only requests.
package com.alibaba.security.biometrics.face;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.processor.AuthActivityProcessor;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public abstract class FaceProcessor extends AuthActivityProcessor {
    protected boolean init(AuthContext ctx) {
        return false;
    }

    protected LivenessDetector getLivenessDetector(AuthContext ctx) {
        return null;
    }
}
