// Stand-in for the Alibaba face SDK's ActionResult: end time and result code of the check.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ActionResult implements Serializable {
    private long et;
    private int r;

    public void setEt(long et) {
        this.et = et;
    }

    public void setR(int r) {
        this.r = r;
    }
}
