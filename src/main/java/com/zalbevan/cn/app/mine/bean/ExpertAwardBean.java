/*
 * Gson model of a list of level entries, each with a levelCode, a detail text and an integer
 * status that defaults to 0 when absent.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class ExpertAwardBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String levelCode;
        private String detail;
        private int status;
        public String getLevelCode() { return levelCode; }
        public String getDetail() { return detail; }
        public int getStatus() { return status; }
    }
}
