/* Stand-in for mob68's reward-video callback. */
package com.mob68.ad.listener;

import java.util.HashMap;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String error);

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String error);

    void onVideoPlayClose(long time);

    void onAdPreSuccess();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(HashMap<String, String> map);
}
