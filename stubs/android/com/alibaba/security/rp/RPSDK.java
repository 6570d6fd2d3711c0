/*
 * Stands in for Alibaba's real-person identity SDK (RPSDK), which is not served. start() runs the face
 * check of the face-liveness layer (auth context -> FaceLivenessProcessor -> FaceLivenessActivity ->
 * detection -> result broadcast) and reports what it computed: AUDIT_PASS only when the detector
 * reported every action done, AUDIT_FAIL when the time ran out without that, AUDIT_NOT when the check
 * could not run or was cancelled. No identity service or native liveness library can be reached here,
 * so a run never passes: it never reports a pass it did not get.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.processor.FaceLivenessProcessor;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;

public class RPSDK {

    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        Bundle params = new Bundle();
        params.putInt("SDK_TYPE", 1);
        params.putString("verifyToken", verifyToken);
        AuthContext authContext = new AuthContext(context, AuthContext.AuthType.BIO_FACE, params, new AuthContext.AuthCallback() {
            @Override
            public void doRecord(Bundle record) {
            }

            @Override
            public void onError(Context c, int errorCode, Bundle result) {
                listener.onAuditResult(errorCode == FaceLivenessActivity.ERROR_TIMEOUT ? AUDIT.AUDIT_FAIL : AUDIT.AUDIT_NOT,
                        String.valueOf(errorCode));
            }

            @Override
            public void onSuccess(Context c, Bundle result) {
                listener.onAuditResult(AUDIT.AUDIT_PASS, "0");
            }

            @Override
            public void onMessage(Context c, String message, Bundle result) {
            }
        });
        if (!new FaceLivenessProcessor().process(authContext)) {
            listener.onAuditResult(AUDIT.AUDIT_NOT, "-1");
        }
    }
}
