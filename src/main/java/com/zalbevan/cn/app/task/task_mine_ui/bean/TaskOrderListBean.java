/*
 * Response model for the order list. BaseBean supplies the code and message, data wraps the list,
 * and each ListBean is one order row exposed through getters only. OfferManagerListActivity reads
 * code, msg and data.list, and uses orderId and taskId to open the detail screen.
 */
package com.zalbevan.cn.app.task.task_mine_ui.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class TaskOrderListBean extends BaseBean {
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
            private String orderId;
            private String taskId;
            /**
             * type and status are primitive ints, so they hold 0 whenever they are never set.
             */
            private int type;
            private String taskName;
            private String createTime;
            private String label;
            /**
             * The amount is held as a String, not a number, so any arithmetic needs parsing first.
             */
            private String payAmt;
            private int status;

            public String getOrderId() {
                return orderId;
            }

            public String getTaskId() {
                return taskId;
            }

            public int getType() {
                return type;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getLabel() {
                return label;
            }

            public String getPayAmt() {
                return payAmt;
            }

            public int getStatus() {
                return status;
            }

        }
    }
}
