package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds two status strings under data, signStatus and videoStatus, read through getters only.
 */
public class SignStatusBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both statuses are strings, so compare them by value with equals, not with ==.
         */
        private String signStatus;
        private String videoStatus;

        public String getSignStatus() {
            return signStatus;
        }

        public String getVideoStatus() {
            return videoStatus;
        }
    }
}
