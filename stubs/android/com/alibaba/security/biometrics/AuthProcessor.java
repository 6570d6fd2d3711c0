// Stand-in for the Alibaba face SDK's AuthProcessor: the base of the processors a check runs through.
package com.alibaba.security.biometrics;

import android.content.Context;

import com.alibaba.security.biometrics.auth.processor.AuthActivityProcessor;

public abstract class AuthProcessor {
    protected AuthContext authContext;
    protected AuthActivityProcessor nextProcessor;

    protected abstract boolean process(AuthContext ctx);

    protected boolean checkParams(AuthContext ctx) {
        return ctx != null;
    }

    protected boolean doProcess(AuthContext ctx) {
        return false;
    }

    public void bindAuthContext(AuthContext ctx) {
        authContext = ctx;
    }

    public AuthActivityProcessor getNextProcessor() {
        return nextProcessor;
    }

    public Context getContext() {
        return authContext == null ? null : authContext.getContext();
    }
}
