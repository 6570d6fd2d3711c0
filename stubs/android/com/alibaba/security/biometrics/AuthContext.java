// Stand-in for the Alibaba face SDK's AuthContext: the auth type, params, callback and state of one check.
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

public class AuthContext {
    public enum AuthType { BIO_FACE }

    public enum AuthState { PROCESSING }

    public interface AuthCallback {
        void doRecord(Bundle record);

        void onError(Context context, int errorCode, Bundle result);

        void onSuccess(Context context, Bundle result);

        void onMessage(Context context, String message, Bundle result);
    }

    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthProcessor actualProcessor;
    private AuthState authState;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setActualProcessor(AuthProcessor actualProcessor) {
        this.actualProcessor = actualProcessor;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }
}
