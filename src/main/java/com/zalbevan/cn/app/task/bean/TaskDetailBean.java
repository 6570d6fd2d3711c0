/*
 * A BaseBean reply whose data describes one task along with an order on it. It carries identity
 * and name, worker price, total and remaining counts, and type and status codes. It also holds
 * three step fields, the middle one a list of process entries, plus block fields, a voucher,
 * remark, publisher, order time and reject reason. Every field has a getter only, so values are
 * set reflectively.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class TaskDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unset int fields read 0 and unset object fields read null, so a reply that omits totalNum,
     * surplusNum, type or status reads as 0 for them.
     */
    public static class DataBean {
        private String taskId;
        private String taskName;
        /**
         * The price stays a string, so any arithmetic needs the caller to parse it first.
         */
        private String workerPrice;
        private int totalNum;
        private int surplusNum;
        private int type;
        private String step1;
        private String step3;
        /**
         * null, not empty, when the reply never set it.
         */
        private List<Step2ListBean> step2List;
        private String blockHeight;
        private String blockAddress;
        private String taskVoucher;
        private String remark;
        private String orderId;
        private int status;
        private String publisher;
        private String orderTime;
        private String rejectReason;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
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

        public int getType() {
            return type;
        }

        public String getStep1() {
            return step1;
        }

        public String getStep3() {
            return step3;
        }

        public List<Step2ListBean> getStep2List() {
            return step2List;
        }

        public String getBlockHeight() {
            return blockHeight;
        }

        public String getBlockAddress() {
            return blockAddress;
        }

        public String getTaskVoucher() {
            return taskVoucher;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        /**
         * Keeps processName, imgUrlPrefix and processImg as separate strings; nothing here joins
         * the prefix and the image into one URL.
         */
        public static class Step2ListBean {
            private String processName;
            private String imgUrlPrefix;
            private String processImg;

            public String getProcessName() {
                return processName;
            }

            public String getImgUrlPrefix() {
                return imgUrlPrefix;
            }

            public String getProcessImg() {
                return processImg;
            }

        }
    }
}
