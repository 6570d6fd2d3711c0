package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class UnusedCouponBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private String couponName;
        private int couponNum;
        public int getType() { return type; }
        public String getCouponName() { return couponName; }
        public int getCouponNum() { return couponNum; }
    }
}
