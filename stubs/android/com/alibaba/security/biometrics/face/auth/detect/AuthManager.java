// Stand-in for the Alibaba face SDK's exception reporter: logs them.
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.util.LogUtil;

public class AuthManager {
    private static final AuthManager instance = new AuthManager();

    public static AuthManager getInstance() {
        return instance;
    }

    public void reportException(Throwable t) {
        LogUtil.e("exception " + t);
    }
}
