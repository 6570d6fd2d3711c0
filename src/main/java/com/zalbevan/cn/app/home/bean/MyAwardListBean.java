package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds a list of records under data.list; each record has a record id, an icon URL, a prize name
 * and an integer status, all with getters only.
 */
public class MyAwardListBean extends BaseBean {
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
            private String recordId;
            private String iconUrl;
            private String prizesName;
            /**
             * status is a bare integer; no constants here name its values, so display code has to
             * know the codes itself.
             */
            private int status;

            public String getRecordId() {
                return recordId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getPrizesName() {
                return prizesName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
