// Stand-in for Tencent TMSDK's ad manager (com.tmsdk.module.ad.AdManager). No network: it serves the
// game ads of a small inventory kept below as data, and the ad settings in the JSON the SDK layer parses.
package com.tmsdk.module.ad;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /** key, package, task text, game name, download address */
    private static final String[][] GAME_ADS = {
            {"g1001", "com.example.game.xiaoxiaole", "注册并试玩即可领取奖励", "开心消消乐", "https://dl.example.com/xiaoxiaole.apk"},
            {"g1002", "com.example.game.paoku", "进入游戏跑完一局", "城市跑酷", "https://dl.example.com/paoku.apk"},
            {"g1003", "com.example.game.chengyu", "完成第一关成语填空", "成语大富翁", "https://dl.example.com/chengyu.apk"},
    };
    /** credit_points: coins per trial; play_time: seconds of play a trial needs */
    private static final String SETTING = "{\"credit_points\":\"10\",\"credit_unit\":\"金币\",\"play_time\":30}";

    private boolean inited;

    public boolean init() {
        inited = true;
        return true;
    }

    public List<StyleAdEntity> getGameAds() {
        List<StyleAdEntity> list = new ArrayList<>();
        if (!inited) return list;
        for (String[] row : GAME_ADS) {
            StyleAdEntity e = new StyleAdEntity();
            e.mUniqueKey = row[0];
            e.mPkgName = row[1];
            e.mMainTitle = row[2];
            e.mSubTitle = row[3];
            e.mDownloadUrl = row[4];
            list.add(e);
        }
        return list;
    }

    public String getSettingInfo() {
        return SETTING;
    }
}
