/*
 * Holds the trading center header figures under data: current, lowest and highest price, trade
 * volume and buy-demand sum, each kept as a string next to BaseBean's code and msg.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 交易中心头部数据
 */
public class TrandingCneterHeadDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String currentPrice;
        private String minPrice;
        private String maxPrice;
        private String tradeVolume;
        private String tradeDemandSum;

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getTradeVolume() {
            return tradeVolume;
        }

        public String getTradeDemandSum() {
            return tradeDemandSum;
        }
    }
}
