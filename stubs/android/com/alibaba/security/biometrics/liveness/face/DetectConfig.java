// Stand-in for the Alibaba face SDK's detector settings.
package com.alibaba.security.biometrics.liveness.face;

public class DetectConfig {
    private float minFaceSize;
    private long timeout;

    public void setMinFaceSize(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
