/*
 * Models a used coupon response in which a data object wraps the list of entries. Each entry has a
 * type, coupon name and update time as strings. Unlike the unused-coupon model, the list sits one
 * level down and the type is text rather than an int.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class UsedCouponBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String type;
            private String couponName;
            private String updateTime;
            public String getType() { return type; }
            public String getCouponName() { return couponName; }
            public String getUpdateTime() { return updateTime; }
        }
    }
}
