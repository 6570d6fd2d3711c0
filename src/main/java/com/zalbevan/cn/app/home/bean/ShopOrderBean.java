package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds a list of orders under data.list. Each order carries an id, type, status, price, phone,
 * date, product picture and name, quantity and amount spent, all as strings.
 */
public class ShopOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String orderId;
            private String type;
            private String tradeStatus;
            /**
             * price, num and expendSweets are strings, so parse them before any arithmetic;
             * tradeDate is likewise text rather than a date type.
             */
            private String price;
            private String rechargePhone;
            private String tradeDate;
            private String productPicture;
            private String productName;
            private String num;
            private String expendSweets;
            public String getOrderId() { return orderId; }
            public String getType() { return type; }
            public String getTradeStatus() { return tradeStatus; }
            /**
             * tradeStatus is the only field with a setter, so it is the one value that can be
             * changed in place after the bean is built.
             */
            public void setTradeStatus(String tradeStatus) { this.tradeStatus = tradeStatus; }
            public String getPrice() { return price; }
            public String getRechargePhone() { return rechargePhone; }
            public String getTradeDate() { return tradeDate; }
            public String getProductPicture() { return productPicture; }
            public String getProductName() { return productName; }
            public String getNum() { return num; }
            public String getExpendSweets() { return expendSweets; }
        }
    }
}
