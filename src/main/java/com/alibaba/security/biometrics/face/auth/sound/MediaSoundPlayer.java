/*
 * Plays short prompt sounds from raw resources on a dedicated handler thread, skipping everything
 * while muted. playDelayed records when a sound began and its estimated length, so a following
 * call waits out what is left of the previous sound before posting play. play loads the resource
 * into a MediaPlayer through a raw-resource file descriptor, prepares and starts it, then replaces
 * the estimate with the real duration. setMuted(true) stops current playback, and release frees
 * the player, the descriptor and the thread.
 */
package com.alibaba.security.biometrics.face.auth.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.biometrics.face.auth.detect.AuthManager;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 播放器实现类
 *
 */
public class MediaSoundPlayer implements SoundPlayer {

    /**
     * 上下文
     */
    protected Context context;
    /**
     * 静音开关
     */
    protected boolean muted = false;
    /**
     * MediaPlayer播放器
     */
    protected MediaPlayer mediaPlayer;

    /**
     * All posted playback runs on this thread's looper, so queued sounds play one after another
     * and never on the caller's thread.
     */
    protected HandlerThread handlerThread;
    protected Handler handler;
    /**
     * 起始播放时间
     */
    private long playBeginTime;
    /**
     * 播放资源的播放时长
     */
    private int playTime;
    /**
     * 上次播放的资源id
     */
    protected int resId;

    /**
     * Descriptor of the currently loaded resource; it is closed before the next open, on
     * completion, and in release.
     */
    protected AssetFileDescriptor fileDescriptor;

    /**
     * 依次播放的资源队列
     */
    protected ArrayList<Integer> resIds = new ArrayList<Integer>();

    /**
     * 构造函数
     *
     * @param context     上下文
     */
    public MediaSoundPlayer(Context context) {
        this.context = context;
        handlerThread = new HandlerThread("face-sound-play-thread");
        // The thread must be started before getLooper, or no looper exists to build the handler
        // on.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Created up front so that, below KitKat, play has a player to reset and reuse.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 延迟播放
     *
     * @param resId 延迟播放的提示音资源id
     * @return 播放时长，<=0 表示播放失败
     */
    @Override
    public int playDelayed(final int resId) {
        long delayTime = 0;
        if (isMuted()) {
            return 0;
        }
        // Example: if the last sound began at 1000 ms with a 1600 ms estimate and it is now 2000
        // ms, the wait is 600 ms.
        delayTime = getRemainPlayTime();
        LogUtil.d("=play delayTime=" + delayTime);
        // Recorded now, before the posted task runs, so a second call made straight away measures
        // its wait against this sound.
        playBeginTime = System.currentTimeMillis();
        playTime = getResTime(resId);
        if (delayTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaSoundPlayer.this.play(resId, null);
                }
            }, delayTime);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    MediaSoundPlayer.this.play(resId, null);
                }
            });
        }
        // Estimated length plus the wait; in the example above, 1600 + 600 = 2200 ms.
        return (int) (playTime + delayTime);
    }

    /**
     * 播放提示音
     *
     * @param resId    资源id
     * @param callback 静音时的回调
     * @return 播放时长，<=0 表示播放失败
     */
    public int play(int resId, final PlayCallback callback) {
        LogUtil.d("=play:resid=" + resId);
        try {
            if (isMuted()) {
                LogUtil.d("isMuted");
                if (null != callback) {
                    callback.onComplete();
                }
                return 0;
            }

            playTime = getResTime(resId);

            this.resId = resId;

            // On KitKat and later, each sound gets a fresh player. create can return null, and
            // then the estimate from getResTime is returned with nothing played.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (null != mediaPlayer) {
                    releasePlayer();//先释放，再创建
                }
                mediaPlayer = MediaPlayer.create(context, resId);
            }


            if (mediaPlayer != null) {
                // reset puts the player in its idle state, which setDataSource requires.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.reset();
                try {
                    // Closes the previous resource's descriptor before a new one replaces it.
                    if (fileDescriptor != null) {
                        fileDescriptor.close();
                    }
                    fileDescriptor = context.getResources().openRawResourceFd(resId);
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());

                    // Closes the descriptor once the sound finishes, so it is not held between
                    // prompts.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                if (fileDescriptor != null) {
                                    fileDescriptor.close();
                                    fileDescriptor = null;
                                }
                            } catch (IOException e) {
                                LogUtil.e(e.toString());
                            }
                        }
                    });
                    // prepare is synchronous, so start only runs once the data is ready.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    this.playBeginTime = System.currentTimeMillis();
                    // From here on, getRemainPlayTime uses the real duration in milliseconds
                    // instead of the estimate.
                    this.playTime = mediaPlayer.getDuration();
                    LogUtil.i("media time t:" + playTime);
                } catch (Throwable t) {
                    AuthManager.getInstance().reportException(t);
                    LogUtil.e("faild to play " + t.toString());
                    return 0;
                }
            }
            return playTime;
        } catch (Throwable t) {
            AuthManager.getInstance().reportException(t);
            LogUtil.e("faild to play:resid=" + resId);
            return 0;
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        // pause and stop run only while playing; reset always runs and leaves the player reusable.
        if (isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * 设置静音
     *
     * @param mute 是否静音
     */
    @Override
    public void setMuted(boolean mute) {
        this.muted = mute;
        if (muted) {
            stop();
        }
    }

    /**
     * 根据资源id返回资源预估播放时长
     *
     * @return 预估播放时长（毫秒）
     */
    public int getResTime(int resId) {
        // Fixed estimates in milliseconds for the known prompts; any other resource gets 200 ms.
        if (resId == R.raw.face_very_good) {
            return 1600;
        }
        if (resId == R.raw.face_good) {
            return 720;
        }
        if (resId == R.raw.face_ding) {
            return 200;
        }
        if (resId == R.raw.face_blink) {
            return 1400;
        }
        if (resId == R.raw.face_yaw_left_right) {
            return 1600;
        }
        if (resId == R.raw.face_open_mouth) {
            return 1350;
        }
        // 点头
        if (resId == R.raw.face_pitch_up) {
            return 1620;
        }
        return 200;
    }

    /**
     * 播放组件清空资源
     */
    @Override
    public void release() {
        // The player is released before the descriptor it reads is closed, and the thread is quit
        // last.
        releasePlayer();
        try {
            if (fileDescriptor != null) {
                fileDescriptor.close();
                fileDescriptor = null;
            }
        } catch (IOException e) {
            LogUtil.e(e.toString());
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The listener is cleared so that it cannot fire on a player that is being released.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field lets isPlaying and stop treat the player as absent.
            mediaPlayer = null;
        }
    }

    /**
     * 判断是否为静音状态
     *
     * @return true为静音，false为非静音
     */
    @Override
    public boolean isMuted() {
        return this.muted;
    }

    /**
     * 获取剩余播放时长
     *
     * @return 剩余播放时长
     */
    public long getRemainPlayTime() {
        long breakTime = playBeginTime + playTime - System.currentTimeMillis();
        // 保护 最大等待一次提示音时间
        if (breakTime < 0 || breakTime > 3000) {
            breakTime = 0;
        }
        LogUtil.d("=play getRemainPlayTime remainTime=" + breakTime + ",playtime=" + playTime + ",playBeginTime=" + playBeginTime);
        return breakTime;
    }

    /**
     * 是否正在播放
     *
     * @return true为正在播放，false为无播放
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            // isPlaying can throw when the player is in a bad state; any such error is swallowed
            // and read as not playing.
            isPlaying = (mediaPlayer != null && mediaPlayer.isPlaying());
        } catch (Throwable t) {

        }
        return isPlaying;
    }

}
