package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds one value, points, as a string under data; callers parse it before doing arithmetic.
 */
public class PointExchangeGoodBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
