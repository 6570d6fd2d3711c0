/*
 * Lazily created singleton that relays a hide flag from sendToastHide to the single registered
 * ToastListener. MyAppService registers one whenever an activity starts and skips its pause toast
 * while the flag is true.
 */
package com.tencent.tmsecure.dksdk.util;

public class ToastHideListener {
    private static ToastHideListener mInstance;
    private ToastListener listener;
    private ToastHideListener(){
    }
    /**
     * Double-checked locking, so only the first callers contend for the class lock.
     */
    public static ToastHideListener getInstance() {
        if (mInstance == null) {
            synchronized (ToastHideListener.class) {
                if (mInstance == null) {
                    mInstance = new ToastHideListener();
                }
            }
        }
        return mInstance;
    }

    public void sendToastHide(boolean isHide){
        if (listener!=null){
            listener.listener(isHide);
        }
    }

    /**
     * Replaces any earlier listener; calls to sendToastHide made before one is set are dropped.
     */
    public void setListener(ToastListener listener) {
        this.listener = listener;
    }

    public interface ToastListener{
        /**
         * 如果是true，表示不再显示toast*/
        void listener(boolean isHide);
    }
}
