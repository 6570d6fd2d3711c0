/*
 * Gson model of the boss info that OpenBossActivity reads: the user's profile fields plus the
 * membership type, count, expiry, validity days and price.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class BossBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * OpenBossActivity offers payment only when this is 1 and shows the opened state when it
         * is 2.
         */
        private int type;
        private String nickName;
        private String mobile;
        private String avatar;
        private String bossNum;
        private String expireTime;
        private String validDays;
        /**
         * Used as received in a label: price "98" shows as "¥98 立即开通".
         */
        private String price;
        public int getType() { return type; }
        public String getNickName() { return nickName; }
        public String getMobile() { return mobile; }
        public String getAvatar() { return avatar; }
        public String getBossNum() { return bossNum; }
        public String getExpireTime() { return expireTime; }
        public String getValidDays() { return validDays; }
        public String getPrice() { return price; }
    }
}
