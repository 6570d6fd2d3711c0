package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds a list of prize entries; each carries an id, a name and an icon URL plus integer codes,
 * all read through getters only.
 */
public class ChouJiangBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String prizesId;
        private String prizesName;
        private String iconUrl;
        /**
         * exchange is an int while exchangePoints is a string, so the points figure must be parsed
         * before any arithmetic.
         */
        private int exchange;
        private String exchangePoints;
        private int prizesType;
        /**
         * index is taken as given; nothing here checks it against the entry's place in the list.
         */
        private int index;

        public String getPrizesId() {
            return prizesId;
        }

        public String getPrizesName() {
            return prizesName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getExchange() {
            return exchange;
        }

        public String getExchangePoints() {
            return exchangePoints;
        }

        public int getPrizesType() {
            return prizesType;
        }

        public int getIndex() {
            return index;
        }
    }
}
