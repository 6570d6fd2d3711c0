package com.alibaba.security.biometrics.face.auth.sound;

/**
 * 提示音播放接口
 *
 */
public interface SoundPlayer {

    /**
     * 延迟播放
     * @param best   延迟播放的资源id
     * @return 播放时长，<=0 表示播放失败
     */
    int playDelayed(int best);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 静音操作
     * @param mute true：静音；false：非静音
     */
    void setMuted(boolean mute);

    /**
     * 组件释放
     */
    void release();

    /**
     * 判断是否为静音状态
     * @return true为静音， false为非静音
     */
    boolean isMuted();

}
