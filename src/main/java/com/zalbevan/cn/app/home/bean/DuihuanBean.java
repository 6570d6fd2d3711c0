/*
 * Describes a response body whose payload is one nested DataBean holding three string values; the
 * outer class adds only that data field to whatever BaseBean declares.
 */
package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class DuihuanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each value is a String, so callers must parse any numbers themselves, and a field reads null
     * until its setter is called.
     */
    public static class DataBean {

        private String jackpotSweets;
        private String sweets;
        private String availableNum;


        public String getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(String availableNum) {
            this.availableNum = availableNum;
        }

        public String getJackpotSweets() {
            return jackpotSweets;
        }

        public void setJackpotSweets(String jackpotSweets) {
            this.jackpotSweets = jackpotSweets;
        }

        public String getSweets() {
            return sweets;
        }

        public void setSweets(String sweets) {
            this.sweets = sweets;
        }


    }
}
