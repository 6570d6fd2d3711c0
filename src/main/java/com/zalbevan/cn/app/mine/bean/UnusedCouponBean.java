package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Models an unused coupon response whose data is the list of coupon entries itself, with no
 * wrapping object. Type and coupon count are ints, so a missing value reads as 0 rather than null.
 */
public class UnusedCouponBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int couponNum;
        private String couponName;

        public int getType() {
            return type;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public String getCouponName() {
            return couponName;
        }

    }
}
