package com.alibaba.security.biometrics.face.auth.sound;

/**
 * 声音播放回调接口
 *
 */
public interface PlayCallback {

    /**
     * 声音播放完毕回调
     */
    void onComplete();

}
