/*
 * A BaseBean reply whose data is a list of coupon entries, each holding an int type, a name and a
 * price kept as a string. Fields have only getters, so they are filled reflectively.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class CouponBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String couponName;
        private String price;

        public int getType() {
            return type;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getPrice() {
            return price;
        }

    }
}
