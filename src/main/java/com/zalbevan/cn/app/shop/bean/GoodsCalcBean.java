/*
 * Gson-mapped reply for the exchange fee: BaseBean's code and msg plus data.serviceFee, kept as a
 * string.
 */
package com.zalbevan.cn.app.shop.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 兑换手续费
 */
public class GoodsCalcBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text exactly as the server sent it; nothing here parses it as a number.
         */
        private String serviceFee;

        public String getServiceFee() {
            return serviceFee;
        }
    }
}
