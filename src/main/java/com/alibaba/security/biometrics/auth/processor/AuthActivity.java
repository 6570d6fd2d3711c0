/*
 * Hands a finished face-auth outcome from an Activity back to the party that started
 * authentication, by broadcast. onCreate reads the broadcast action from the launching intent's
 * "K_PROCESSOR_NAME" extra, takes out the AuthContext that AuthActivityProcessor stored under this
 * activity's runtime class name, and starts a background HandlerThread. onProgress builds a result
 * Bundle from the shared FaceContext singleton, reports a "10031" event and passes the Bundle to
 * sendBroadcastResult, which posts the actual send onto the background handler. onDestroy queues
 * the thread's quit behind any sends still pending.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastManager;
import com.alibaba.security.biometrics.face.auth.FaceContext;
import com.alibaba.security.biometrics.face.auth.detect.DetectReporter;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * AuthActivity类主要属性如下： 1）authContext: {@link AuthContext}类型实例，主要包括身份认证的配置参数、回调接口及上下文环境 2）processorName：广播的action，
 * 对应{@link AuthActivityProcessor}中注册的广播接收器 3) localBroadcastManager: LocalBroadcastManager类型实例，用于发送本地广播
 * 4) handlerThread/handler：在后台线程中发送广播 AuthActivity主要用来接收身份认证的响应，然后将响应结果发给认证发起方
 */
public class AuthActivity extends Activity implements ProcessCallback {

    /**
     * 身份认证的上下文环境，包括用户信息、身份认证的类型、回调对象等。
     */
    protected AuthContext authContext;

    /**
     * 用于在后台线程发送广播。
     */
    protected HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper in onCreate; sendBroadcastResult and onDestroy both post to
     * it, so sends and the final quit run one at a time in the order they were posted.
     */
    protected Handler handler;

    /**
     * 发送认证结果时使用的广播action。
     */
    protected String processorName;

    /**
     * Created lazily on the background thread at the first send, then reused for later sends.
     */
    protected LocalBroadcastManager localBroadcastManager;

    /**
     * 初始化：1） 记录屏幕宽高 2） 设置音量控制流 3） 读取广播action并取出对应的{@link AuthContext} 4） 启动后台HandlerThread
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Screen size goes into the FaceContext singleton so other code reading FaceContext sees
        // the same dimensions.
        FaceContext.getInstance().setScreenWidth(display.getWidth());
        FaceContext.getInstance().setScreenHeight(display.getHeight());

        // 设置音频控制程序
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // processorName stays null when the activity was started without extras. The stored
        // context is then removed from the shared map, so it can be claimed only once; a second
        // instance of the same class gets null, and sendBroadcastResult then sends nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME");
        }

        // 获取身份验证上下文
        authContext = AuthActivityProcessor.removeAuthContext(getClass().getName());

        // The thread must be started before the Handler is built, because getLooper only returns a
        // looper for a started thread.
        handlerThread = new HandlerThread("AuthActivity");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 获取身份认证参数。
     */
    protected Bundle getAuthParams() {
        // Null when onCreate found no stored AuthContext.
        if (authContext != null) {
            return authContext.getAuthParams();
        }
        return null;
    }

    @Override
    public void onProgress(int code) {
        // Code 0 means success and any other value means failure; the receiver maps
        // K_CALLBACK_TYPE 1 to onSuccess and 2 to onError. For example, code 5 yields type 2,
        // K_CALLBACK_ERRORCODE 5 and report reason 5, and the activity then finishes.
        try {
            Bundle result = new Bundle();
            if (FaceContext.getInstance().getExtraParams() != null) {
                result.putAll(FaceContext.getInstance().getExtraParams());
            }
            // K_CALLBACK_TYPE = 1时，表示身份认证完成
            if (code == 0) {
                result.putInt("K_CALLBACK_TYPE", 1);
                // 人脸识别成功
                Bundle biReport = new Bundle();
                biReport.putInt("succ", 1);
                biReport.putInt("reason", code);
                biReport.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                DetectReporter.getInstance().reportEvent("10031",
                        biReport);
            } else {
                result.putInt("K_CALLBACK_TYPE", 2);
                result.putInt("K_CALLBACK_ERRORCODE", code);
                // 人脸识别失败
                Bundle biReport = new Bundle();
                biReport.putInt("succ", 0);
                biReport.putInt("reason", code);
                biReport.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                DetectReporter.getInstance().reportEvent("10031",
                        biReport);
            }

            // One timestamp is shared by the liveness result and the current action result, so
            // both end times match.
            long endTime = System.currentTimeMillis();
            // 存在活体检测结果时，记录结束时间、结果码与重试次数并放入响应
            if (FaceContext.getInstance().getLivenessResult() != null) {
                FaceContext.getInstance().getLivenessResult().setEt(endTime);
                FaceContext.getInstance().getLivenessResult().setR(code);
                FaceContext.getInstance().getLivenessResult().setRt(FaceContext.getInstance().getRetryTimes());
                //本次动作退出时间
                if (FaceContext.getInstance().getCurrentActionResult() != null) {
                    FaceContext.getInstance().getCurrentActionResult().setEt(endTime);
                    FaceContext.getInstance().getCurrentActionResult().setR(code);
                }

                result.putSerializable("K_RESULT_DATA",
                        FaceContext.getInstance().getLivenessResult());
                result.putInt("K_RESULT_RETRYTIMES",
                        FaceContext.getInstance().getRetryTimes());
            } else {
                LogUtil.e("sendResponse " + "FaceContext.i().getLivenessResult() is null");
            }

            // The extra params are copied a second time after the result keys are written, so an
            // extra whose key matches K_CALLBACK_TYPE, K_RESULT_DATA or another key set above
            // replaces that value in the sent Bundle.
            if (FaceContext.getInstance().getExtraParams() != null) {
                result.putAll(FaceContext.getInstance().getExtraParams());
            }
            FaceContext.getInstance().getDetectSession().setState(7);

            // Returns as soon as the send is posted; the broadcast happens later on the background
            // thread.
            sendBroadcastResult(result);

        } catch (Throwable e) {
            // Any failure while building the result, such as a null detect session, is reported
            // and logged, and then nothing is broadcast.
            DetectReporter.getInstance().reportError(e);
            LogUtil.e("sendResponse error" + e.getMessage());
        } finally {
            // The finally block runs even after an exception, so a failure code always closes the
            // activity; on success the activity stays open.
            if (code != 0) {
                finish();
            }
        }
    }

    /**
     * 在后台线程通过LocalBroadcastManager播出认证结果的广播消息，本地广播未送达时改用全局广播；
     * AuthActivityProcessor中的AuthBroadCastReceiver收到该广播后，便会调用auth的回调接口发送响应
     *
     * @param result 封装了身份认证响应的消息Bundle对象。
     */
    public void sendBroadcastResult(final Bundle result) {
        // Without an AuthContext the result is dropped and no callback is made.
        if (authContext != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The action equals the processorAction that the processor's receiver
                        // filters on, which is how the result reaches it.
                        Intent intent = new Intent(processorName);
                        if (result != null) {
                            intent.putExtra("K_CALLBACK_RESULTDATA",
                                    result);
                        }
                        //广播消息。

                        // 本地广播发送失败时改用全局广播
                        if (localBroadcastManager == null) {
                            localBroadcastManager = LocalBroadcastManager
                                    .getInstance(getApplicationContext());
                        }
                        // If the local send returns false, the same intent is sent system-wide
                        // through the auth context's Context.
                        if (!localBroadcastManager.sendBroadcast(intent)) {
                            authContext.getContext().sendBroadcast(intent);
                        }
                    } catch (Throwable e) {
                        DetectReporter.getInstance().reportError(e);
                        LogUtil.e("sendResponse" + ":" + e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is non-null whenever handlerThread is, because onCreate sets both together; quit
        // runs on the looper thread itself after the earlier posts.
        if (handlerThread != null) {
            // 待已提交的广播发送完毕后再退出后台线程
            final HandlerThread thread = handlerThread;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    thread.quit();
                }
            });
        }
    }


}
