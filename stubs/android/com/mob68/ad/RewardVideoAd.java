/* Stand-in for mob68's reward video. There is no ad network here: the ad loads at once and, when
 * shown, reports it played and closed, in the SDK's order, on the main thread, so the code after
 * the ad runs. */
package com.mob68.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

public class RewardVideoAd {
    private final IRewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Activity activity, String mediaId, String adPositionId, String appKey, IRewardVideoAdListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                RewardVideoAd.this.listener.onAdPreSuccess();
                RewardVideoAd.this.listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        final long start = System.currentTimeMillis();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward(new HashMap<String, String>());
                listener.onVideoPlayClose(System.currentTimeMillis() - start);
                listener.onLandingPageOpen();
                listener.onLandingPageClose();
            }
        });
    }
}
