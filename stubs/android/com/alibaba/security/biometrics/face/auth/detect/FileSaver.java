// Stand-in for the Alibaba face SDK's FileSaver as LivenessProcessor makes it.
package com.alibaba.security.biometrics.face.auth.detect;

import android.content.Context;

public class FileSaver {
    private final Context context;

    public FileSaver(Context context) {
        this.context = context;
    }
}
