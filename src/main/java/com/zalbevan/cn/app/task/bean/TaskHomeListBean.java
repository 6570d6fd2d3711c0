/*
 * A BaseBean reply whose data holds a muchMoney string and a list of task summaries. Each summary
 * has id, type, name, label, worker price, total and remaining counts, and topStatus.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class TaskHomeListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String muchMoney;
        private List<ListBean> list;

        public String getMuchMoney() {
            return muchMoney;
        }

        /**
         * Returns null rather than an empty list when the list was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Counts, type and topStatus are ints that default to 0, while id and price stay strings.
         */
        public static class ListBean {
            private String taskId;
            private int type;
            private String taskName;
            private String label;
            private String workerPrice;
            private int totalNum;
            private int surplusNum;
            private int topStatus;

            public String getTaskId() {
                return taskId;
            }

            public int getType() {
                return type;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getLabel() {
                return label;
            }

            public String getWorkerPrice() {
                return workerPrice;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public int getTopStatus() {
                return topStatus;
            }

        }
    }
}
