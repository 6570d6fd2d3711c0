/*
 * Holds the sell confirmation figures: price, quantity, premium, pay amount, service fee and
 * total, all as strings under data. No arithmetic or check is done here, so callers parse and
 * verify the amounts.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 卖出确认信息
 */
public class SelloutDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String num;
        private String premium;
        private String payNum;
        private String serviceFee;
        private String totalPrice;

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getPremium() {
            return premium;
        }

        public String getPayNum() {
            return payNum;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
