/*
 * Models a sweets detail response. A data object holds a sweets string and a list of entries, and
 * each entry has a detail, a value and a creation time, all strings. The fields have only getters,
 * so they are set only by whatever deserializes the response.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class SweetDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String sweets;
        public String getSweets() { return sweets; }
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String detail;
            private String value;
            private String createTime;
            public String getDetail() { return detail; }
            public String getValue() { return value; }
            public String getCreateTime() { return createTime; }
        }
    }
}
