// Stand-in for the Alibaba face SDK's settings.
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    /** ms a face check may take (param K_TIMEOUT) */
    public static int DEFAULT_TIMEOUT = 20000;
}
