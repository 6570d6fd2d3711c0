// Stand-in for the Alibaba face SDK's LivenessResult: end time and result code and retries of the check.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class LivenessResult implements Serializable {
    private long et;
    private int r;
    private int rt;

    public void setEt(long et) {
        this.et = et;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }
}
