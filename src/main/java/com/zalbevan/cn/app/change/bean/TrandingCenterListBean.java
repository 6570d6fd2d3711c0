/*
 * Holds the trading center's buy orders: data.list holds rows with order id, buyer nickname and
 * phone, unit price, quantity and total, all as strings. ChangeListAdapter renders these rows and
 * joins nickname and phone on one line.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 交易中心买单列表
 */
public class TrandingCenterListBean extends BaseBean {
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
            /**
             * ChangeListAdapter does not display orderId.
             */
            private String orderId;
            private String nickName;
            private String mobile;
            private String price;
            private String num;
            private String totalPrice;

            public String getOrderId() {
                return orderId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMobile() {
                return mobile;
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
        }
    }
}
