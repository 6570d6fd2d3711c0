/*
 * Starts authentication by launching an Activity in a new task and receives the outcome back
 * through a broadcast. process registers an AuthBroadCastReceiver for a per-instance action,
 * stores the AuthContext in a static map keyed by the activity class name, and puts the action
 * into the launching intent. AuthActivity removes that context in onCreate and broadcasts its
 * result on the action. The receiver turns the result's callback type into onSuccess, onError or
 * onMessage on the auth callback, and unregisters itself after the first two.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.AuthProcessor;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastManager;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于Activity的身份认证处理器，该处理器通过启动{@link AuthActivity}完成身份认证启动，其完成步骤如下： 1） 启动AuthActivity 2） 设置AuthActivity对应的{@link AuthProcessor}
 * 3） 设置AuthActivity对应的{@link AuthContext} 4） 注册AuthActivity对应的广播接收器
 */
public class AuthActivityProcessor extends AuthProcessor {

    /**
     * AuthActivity对应的广播唯一处理器名称，命名规则：类名+当前启动认证的时间戳。
     */
    protected String processorAction = getClass().getName() + "." + System.currentTimeMillis();

    /**
     * AuthActivity对应的{@link BroadcastReceiver}处理器
     */
    protected AuthBroadCastReceiver receiver;

    /**
     * 全局的{@link AuthContext} map，键是Java类的完整名称，值是{@link AuthContext} 该静态成员变量用于向{@link AuthActivity}传递{@link AuthContext}
     */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;

    /**
     * Used both as the class to launch and as the map key; AuthActivity looks its context up by
     * getClass().getName(), so this must be that exact runtime class name.
     */
    protected String activityClassName;


    @Override
    protected boolean process(AuthContext ctx) {
        // One receiver per processor is reused across calls until release clears the field.
        if (receiver == null) {
            // 创建广播接收器，接收来自AuthActivity（身份认证响应页）的身份认证消息
            receiver = new AuthBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter(processorAction);
            LocalBroadcastManager.getInstance(ctx.getContext().getApplicationContext())
                    .registerReceiver(receiver, intentFilter);
        }
        // 设置当前执行的身份认证处理器，并启动身份认证的响应页面（AuthActivity）
        ctx.setActualProcessor(this);
        Intent i = new Intent();
        i.setClassName(ctx.getContext(), activityClassName);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an Activity
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("K_PROCESSOR_NAME", processorAction);
        // The context is stored before startActivity, so it is already in the map when the
        // activity's onCreate runs.
        putAuthContext(activityClassName, ctx);
        getContext().startActivity(i);
        // Returns true once the launch is issued; an exception from startActivity propagates to
        // the caller.
        return true;
    }

    /**
     * A second put for the same class replaces the earlier context, so only the latest launch per
     * class can be retrieved.
     */
    public static void putAuthContext(String cls, AuthContext ctx) {
        LogUtil.d("putAuthContext " + "key=" + cls);
        if (authContextMap == null) {
            authContextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        authContextMap.put(cls, ctx);
    }

    /**
     * Returns null when the map was never created or the key is absent; because removal deletes
     * the entry, each stored context is handed out at most once.
     */
    public static AuthContext removeAuthContext(String cls) {
        if (authContextMap != null) {
            AuthContext ctx = authContextMap.remove(cls);
            LogUtil.d("removeAuthContext " + "return remove," + "ctx=" + ctx);
            return ctx;
        }
        LogUtil.d("removeAuthContext " + "authContextMap is null");

        return null;
    }

    /**
     * Callbacks go to the outer processor's authContext field, not to anything carried in the
     * intent.
     */
    public class AuthBroadCastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            AuthContext.AuthCallback callback = authContext.getAuthCallback();
            // Intents without the result extra, or arriving when no callback is set, are ignored,
            // and the receiver stays registered.
            if (callback != null && intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                Bundle resultBundle = intent.getBundleExtra(
                        "K_CALLBACK_RESULTDATA");
                // A Bundle without K_CALLBACK_TYPE is treated as type 1, success.
                int callbackType = resultBundle
                        .getInt("K_CALLBACK_TYPE",
                                1);
                switch (callbackType) {
                    case 1:
                        authContext.getAuthCallback().onSuccess(getContext(), resultBundle);
                        release(context);
                        break;
                    case 2:
                        // -1 is reported when the Bundle has no K_CALLBACK_ERRORCODE.
                        int errorCode = -1;
                        if (resultBundle != null) {
                            errorCode = resultBundle
                                    .getInt("K_CALLBACK_ERRORCODE", -1);
                        }
                        authContext.getAuthCallback().onError(getContext(), errorCode, resultBundle);
                        release(context);
                        break;
                    // Messages do not release the receiver, so later success or error results
                    // still arrive; unknown types are ignored.
                    case 3:
                        String message = null;
                        if (resultBundle != null) {
                            message = resultBundle
                                    .getString("K_CALLBACK_MESSAGE", null);
                        }
                        authContext.getAuthCallback().onMessage(getContext(), message, resultBundle);
                        break;
                    default:
                }
            }
        }

        /**
         * The field is cleared only if it still refers to this receiver, so a newer receiver
         * created by a later process call is kept.
         */
        private void release(Context context) {
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                    .unregisterReceiver(this);
            if (receiver == this) {
                receiver = null;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            if (authContext != null && authContext.getContext() != null) {
                LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext())
                        .unregisterReceiver(this);
            }
            super.finalize();
        }
    }
}
