/*
 * Counts how many seconds a user spends in another app and, once a target is reached, reports it
 * and broadcasts an end signal. A client binds (onBind reads the "activityTime" extra into
 * targetTime), gets this instance from MyAppBinder and calls showMyInfo. Below Android Q a timer
 * polls once per second whether pkgName is in the foreground and counts those seconds. On Q and
 * above counting starts from onTrimMemory when this app's UI is hidden, and it only advances while
 * isBackground is true. Activity lifecycle callbacks on this app mark the return to the
 * foreground, show the seconds left and reset state on destroy.
 */
package com.tencent.tmsecure.dksdk.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.tencent.tmsecure.dksdk.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 检测是不是在前台运行
 */

public class MyAppService extends Service {
    /**
     * Returned from every onBind; its getService hands clients this instance.
     */
    private MyAppBinder binder = new MyAppBinder();
    /**
     * 定时器模拟心跳
     */
    private Timer timer;
    /**
     * 用于回到主线程里
     */
    private Handler handler;
    private UsageStatsManager usageStatsManager;
    private MyAppService service;
    /**
     * Seconds counted so far. Both counting paths and the lifecycle callbacks share it and compare
     * it with the target to get the seconds left.
     */
    private int time = 0;
    /**
     * Used below Q only: whether the last poll found the target app not in front. It starts true,
     * so the first foreground poll only flips it and counts nothing.
     */
    private boolean runInBackground = true;
    private static final String TAG = "DKTMSDK";
    /**
     * Target seconds from the bind intent. The Q path and the lifecycle callbacks read it, and
     * onActivityDestroyed sets it to 0, which stops the Q path's final report because that report
     * needs targetTime > 0.
     */
    public int targetTime;
    /**
     * Copy of the target passed to showMyInfo, used for the remaining-time toast below Q.
     */
    private int mtargetTime;
    /**
     * 倒计时
     * */
    private int fortime;
    /**
     * 是否在后台
     * */
    private boolean isBackground=true;
    private boolean starHandler=false;
    /**
     * 为true时不弹出提示框
     * */
    private boolean toasthide=false;
    /**
     * Every bind overwrites targetTime; with no extra it becomes 60.
     */
    @Override
    public IBinder onBind(Intent intent) {
        targetTime = intent.getIntExtra("activityTime", 60);
        Log.i(TAG, "MyAppService----onBind targetTime =" + targetTime);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it posts to the main thread; both timers hop through it, so
        // counting and toasts run there.
        handler = new Handler();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
        service = binder.getService();
    }
    /**
     * Registers one set of lifecycle callbacks on this application. A second call returns early
     * because the field is already set, so a repeated showMyInfo adds no duplicate callbacks.
     */
    private void listenForForeground() {
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d(TAG, "onActivityStarted() called with: activity = [" + activity + "]");
                // Example: targetTime 60 and time 45 give 15 seconds left; at 0 or below the
                // target is met and nothing is shown.
                fortime=targetTime-time;
                if (fortime<=0) return;//时间已达成无需提示
                    // Replaces the single ToastHideListener each time an activity starts;
                    // toasthide then follows the last value sent through sendToastHide.
                    ToastHideListener.getInstance().setListener(new ToastHideListener.ToastListener() {
                    @Override
                    public void listener(boolean isHide) {
                       toasthide=isHide;
                    }
                });
                if (toasthide){
                    Log.i(TAG, "试玩暂停，请继续试玩此APP");
                }else {
                    // Q and above show the bind target minus time; below Q the showMyInfo target
                    // is used instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩暂停，请继续试玩此APP   "+fortime+"秒");
                    } else {
                        Log.e(TAG, "mtargetTime = [" + mtargetTime + "time" + time);
                        ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩暂停，请继续试玩此APP  "+(mtargetTime-time)+"秒");
                    }

                }
                // Marks this app as in front, which stops the Q counter because it only counts
                // while isBackground is true.
                notifyForeground();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed() called with: activity = [" + activity + "]");
                // Destroying any activity of this app stops counting and zeroes targetTime, so the
                // Q path cannot report afterwards.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                targetTime=0;
                fortime=0;
                if (mWindowManager!=null){
                    mWindowManager.removeViewImmediate(view);
                }
            }
        };
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of this app's UI leaves the screen; on Q and
        // above that is what starts or resumes counting.
        if (level ==TRIM_MEMORY_UI_HIDDEN){//界面进入后台
            isBackground = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                notifyBackground();
            }
        }
    }

    private void notifyForeground() {
        // The toast only appears on a change from background to foreground, so repeated calls
        // while already in front stay silent.
        boolean wasBackground = isBackground;
         isBackground = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Once time passes the target (the finish step sets it to targetTime + 1), no prompt
            // is shown.
            if (time>targetTime){//已经达到倒计时的情况下，无需再弹框提示
                return;
            }
        }
        if (wasBackground) {
            Log.e("MyAppService", "targetTime" + targetTime+"--time"+time);
            fortime = targetTime - time;// time是已经执行了的时间
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "需再试玩" + fortime + "秒,才能获取奖励");
            }

        }
    }

    /**
     * Used on Q and above only. It shows a start or remaining-time toast, then replaces any
     * running timer with one that ticks every second after a 5 second delay.
     */
    private void notifyBackground() {
        Log.e("MyAppService", "版本" + Build.VERSION.SDK_INT);
        Log.e("MyAppService", "targetTime" + targetTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             fortime = targetTime - time;
            // fortime equals targetTime only while time is 0, the first time the user leaves, so
            // that case shows the full target instead of the remaining count.
            if(fortime==targetTime){
                ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "注册试玩" + targetTime + "秒才能获得奖励哦!");
                Log.e("MyAppService", "targetTime" + targetTime);
            }else {
                // Returns before any timer is cancelled or created.
                if (fortime<=0) return;//时间已达成无需提示
                Log.e("MyAppService", "fortime" + fortime+"--->>targetTime"+targetTime);
                ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "需再试玩" + fortime + "秒,才能获取奖励");
            }

            if (timer != null) {
                timer.cancel();//回到游戏时停掉上一次的计时
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread via handler. After the finish step time is
                            // targetTime + 1, so every later tick returns here.
                            if (time > targetTime) {
                                return;
                            }
                            if(targetTime - time>0){
                                // Every 20 seconds before the target (20, 40, ...) a registration
                                // reminder is shown; time 0 is excluded.
                                if (time % 20 == 0 && time != 0) {
                                    ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "需要第三方登录或手机号注册,才能获取奖励，赶快去注册试玩吧");
                                }
                            }
                            Log.i(TAG, "MyAppService----showMyInfo-----time" + time);
                            // Example: targetTime 60 and time 60 set time to 61, schedule the
                            // report one second later on the same timer, and toast success.
                            if (time >= targetTime) {
                                time=time+1;
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Sends the target seconds to GameTimeListener, broadcasts
                                        // the end action and cancels the timer. It is skipped if
                                        // onActivityDestroyed has set targetTime to 0.
                                        if (targetTime > 0) {
                                            GameTimeListener.getInstance().sendTime(targetTime);
                                            endSevice();
                                            try {
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer = null;
                                                }
                                            }catch (Exception e){
                                                new IllegalAccessException(e.getMessage());
                                            }
                                        }
                                    }
                                },1000);
                                ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩成功，请返回APP领取奖励");
                                return;
                            }
                            // Counts a second only while this app is in the background, that is,
                            // while the user is elsewhere.
                            if (isBackground){
                                time++;
                            }
                         }
                    });
                }
            }, 5 * 1000, 1*1000);
        }
    }

    /**
     * Set by onTrimMemory and cleared by notifyForeground.
     */
    public boolean isBackground() {
        return isBackground;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns at once if a timer already runs, so repeated calls do not restart counting. The
     * targetTime parameter hides the field: the pre-Q timer uses this argument, while the Q path
     * uses the field from onBind.
     */
    public void showMyInfo(final int targetTime, final String pkgName, final ServiceConnection conn) {
        if (timer != null) {
            return;
        }
        mtargetTime=targetTime;
        Log.i(TAG, "MyAppService----onBind mtargetTime =" + mtargetTime);
        Log.i(TAG, "MyAppService----showMyInfo targetTime =" + targetTime);
        listenForForeground();
        Log.e("MyAppService", "版本s" + Build.VERSION.SDK_INT);
        // Below Q the timer starts here and polls pkgName; on Q and above nothing starts until
        // onTrimMemory reports this app hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "注册试玩" + targetTime + "秒才能获得奖励哦!");
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (time > targetTime) {
                                return;
                            }
                            Log.i(TAG, "MyAppService----showMyInfo-----timer" + time);
                            if (time >= targetTime) {
                                time=time+1;
                                // Same finish step as on the Q path, but it reports the showMyInfo
                                // target.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (targetTime > 0) {
                                            GameTimeListener.getInstance().sendTime(targetTime);
                                            endSevice();
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                            }
                                        }
                                    }
                                },1000);
                                ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩成功，请返回APP领取奖励");
                                return;
                            }
                            // Polls each second whether pkgName is in the foreground; the count
                            // moves only on consecutive foreground polls.
                            final boolean isRunningForeground = SystemTool.isRunningForeground(MyAppService.this, pkgName);
                            Log.i(TAG, "MyAppService----showMyInfo-----isRunForeground" + isRunningForeground);
                            if (isRunningForeground) {
                                if (runInBackground) {
                                    runInBackground = false;
                                    // On returning to the target app after a pause (time > 0), the
                                    // user is told the trial is not yet done.
                                    if (time > 0) {
                                        ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩未成功，请继续体验获取奖励");
                                    }
                                } else {
                                    if (targetTime - time > 0) {
                                        if (time % 20 == 0 && time != 0) {
                                            ToolUtil.toastView(getApplicationContext(), R.drawable.djspop_icon_gold, "需要第三方登录或手机号注册,才能获取奖励，赶快去注册试玩吧");
                                            // The time++ inside these log calls is what advances
                                            // the counter; removing a log line would stop counting
                                            // in that branch.
                                            Log.i(TAG, "已试玩" + time++ + "秒");
                                        } else {
                                            Log.i(TAG, "已试玩" + time++ + "秒");
                                        }
                                    } else {
                                        Log.i(TAG, "已试玩" + time++ + "秒");
                                    }

                                }
                            } else {
                                // Leaving the target app only flips the flag and logs the count;
                                // time is kept, not reset.
                                if (!runInBackground) {
                                    runInBackground = true;
                                    Log.i(TAG, "试玩暂停，试玩" + time + "秒");
                                }
                            }
                        }
                    });
                }
            }, 5 * 1000, 1*1000);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the callbacks and cancels the timer so neither outlives the service; cleanup
        // exceptions are swallowed so super.onDestroy still runs.
        if (lifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (mWindowManager != null) {
                mWindowManager.removeViewImmediate(view);
            }

        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Broadcasts a fixed action so any receiver registered for it learns the target was reached.
     */
    private void endSevice() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tmsecure.ad.ui.TxPlayGameActivity.EndReceiver");
        sendBroadcast(intent);
    }
    /**
     * Lets a client that bound to the service call showMyInfo and isBackground directly on this
     * instance.
     */
    public class MyAppBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }
    private WindowManager mWindowManager; // WindowManager用于管理悬浮的窗口
    private View view;
    /**
     * Kept so listenForForeground registers only once and onDestroy can unregister the same
     * object.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
}
