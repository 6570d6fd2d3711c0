/*
 * Gson model of one stage's detail: a user-count string, picture, title, stage code, coupon count,
 * price, and three quota figures, all kept as strings.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class HuanLeDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String userNumStr;
        private String picture;
        private String quota;
        /**
         * The user's share, separate from quota and totalQuota; any comparison between them needs
         * the strings parsed first.
         */
        private String userQuota;
        private String title;
        private String stageCode;
        private String gambleCouponNum;
        private String price;
        private String totalQuota;
        public String getUserNumStr() { return userNumStr; }
        public String getPicture() { return picture; }
        public String getQuota() { return quota; }
        public String getUserQuota() { return userQuota; }
        public String getTitle() { return title; }
        public String getStageCode() { return stageCode; }
        public String getGambleCouponNum() { return gambleCouponNum; }
        public String getPrice() { return price; }
        public String getTotalQuota() { return totalQuota; }
    }
}
