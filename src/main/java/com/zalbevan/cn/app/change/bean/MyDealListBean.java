/*
 * Holds the user's trade orders: data.list holds rows with order id, price, quantity, trade status
 * and order time, all as strings, next to the code and msg from BaseBean.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 我的交易订单
 */
public class MyDealListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String orderId;
            private String price;
            private String num;
            private String tradeStatus;
            private String orderTime;

            public String getOrderId() {
                return orderId;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getTradeStatus() {
                return tradeStatus;
            }

            /**
             * This is the file's only setter, so a caller can change one row's status in place;
             * every other field is read-only here.
             */
            public void setTradeStatus(String tradeStatus) {
                this.tradeStatus = tradeStatus;
            }

            public String getOrderTime() {
                return orderTime;
            }
        }
    }
}
