// Stand-in for the Alibaba face SDK's FaceParamsHelper: the face-check params of an auth request.
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

public class FaceParamsHelper {
    private final Bundle params;

    private FaceParamsHelper(Bundle params) {
        this.params = params == null ? new Bundle() : params;
    }

    public static FaceParamsHelper explain(Bundle params) {
        return new FaceParamsHelper(params);
    }

    public Bundle getParams() {
        return params;
    }
}
