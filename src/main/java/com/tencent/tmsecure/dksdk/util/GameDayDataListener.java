/*
 * Lazily created singleton that hands a single boolean to whichever GameListener was registered
 * last.
 */
package com.tencent.tmsecure.dksdk.util;

public class GameDayDataListener {
    private static GameDayDataListener mInstance = null;
    private GameListener listener;

    private GameDayDataListener() {

    }

    public static GameDayDataListener getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (GameDayDataListener.class) {
                if (mInstance == null) {
                    mInstance = new GameDayDataListener();
                }
            }
        }
        return mInstance;
    }

    public void sendData(boolean b) {

        // Without a registered listener the value is simply discarded.
        if(listener != null){
            listener.listener(b);
        }
    }

    public void setListener(GameListener listener) {
        this.listener = listener;
    }

    public interface GameListener {
        void listener(boolean b);
    }
}
