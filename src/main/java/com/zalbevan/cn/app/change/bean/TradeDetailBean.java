/*
 * Holds one trade under data: status, price, quantity and total, both parties' names and phones,
 * the seller's Alipay account and code, the voucher and the order time. All are strings with
 * getters only, next to BaseBean's code and msg.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 交易详情
 */
public class TradeDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The class defines no status values, so callers must interpret this raw string.
         */
        private String tradeStatus;
        private String price;
        private String num;
        private String totalPrice;
        private String buyerName;
        private String buyerMobile;
        private String sellerName;
        private String sellerMobile;
        private String sellerAlipayAccount;
        private String sellerAlipayCode;
        private String tradeVoucher;
        private String orderTime;

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerMobile() {
            return buyerMobile;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public String getSellerAlipayAccount() {
            return sellerAlipayAccount;
        }

        public String getSellerAlipayCode() {
            return sellerAlipayCode;
        }

        public String getTradeVoucher() {
            return tradeVoucher;
        }

        public String getOrderTime() {
            return orderTime;
        }
    }
}
