package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds four string values under data: sweets, availableNum, jackpotSweets and points, read
 * through getters only.
 */
public class UserPointsInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every value is a string, so display can use it directly, but arithmetic or comparisons
         * need parsing first.
         */
        private String sweets;
        private String availableNum;
        private String jackpotSweets;
        private String points;

        public String getSweets() {
            return sweets;
        }

        public String getAvailableNum() {
            return availableNum;
        }

        public String getJackpotSweets() {
            return jackpotSweets;
        }

        public String getPoints() {
            return points;
        }
    }
}
