package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Wraps one result object holding availableNum and points as strings, plus a list of items that
 * each have an int type, a name and an int count.
 */
public class ChouJiangResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both figures come as strings and need parsing before comparison or arithmetic.
         */
        private String availableNum;
        private String points;
        private List<ListBean> list;

        public String getAvailableNum() {
            return availableNum;
        }

        public String getPoints() {
            return points;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * type is a bare integer code; no constants here name its values.
         */
        public static class ListBean {
            private int type;
            private String name;
            private int count;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
