/*
 * Process-wide relay for a single TimeListener: setListener replaces it, and sendTime forwards the
 * reached time to it or does nothing when none is set.
 */
package com.tencent.tmsecure.dksdk.util;

public class GameTimeListener {
    private static GameTimeListener mInstance;
    private TimeListener listener;

    private GameTimeListener() {
    }

    /**
     * Created lazily, with a second check inside the lock so that concurrent first calls share one
     * instance.
     */
    public static GameTimeListener getInstance() {
        if (mInstance == null) {
            synchronized (GameTimeListener.class) {
                if (mInstance == null) {
                    mInstance = new GameTimeListener();
                }
            }
        }
        return mInstance;
    }

    /** 试玩时长达成 */
    public void sendTime(int time) {
        if (listener != null) {
            listener.listener(time);
        }
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public interface TimeListener {
        void listener(int time);
    }
}
