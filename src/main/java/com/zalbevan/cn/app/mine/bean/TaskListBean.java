/*
 * Models a task list response. The data object carries a boss status string and a list of task
 * rows. Each row holds an id, type, name, publish time and per-state counts: remaining, total,
 * waiting to submit, waiting for check, succeeded and appealed. Every value is a String, so counts
 * must be parsed before any arithmetic, and a field missing from the response stays null.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class TaskListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bossStatus;
        private List<ListBean> list;

        public String getBossStatus() {
            return bossStatus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String taskId;
            private String type;
            private String taskName;
            private String publishTime;
            /**
             * Remaining and total counts arrive as text, so comparing or subtracting them needs
             * parsing first.
             */
            private String surplusNum;
            private String totalNum;
            private String waitSubmitCount;
            private String waitCheckCount;
            private String successCount;
            private String appealCount;
            /**
             * Status and top status are the only row fields with setters, so they are the only
             * ones that can change after parsing.
             */
            private String status;
            private String topStatus;

            public String getTaskId() {
                return taskId;
            }

            public String getType() {
                return type;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getSurplusNum() {
                return surplusNum;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getWaitSubmitCount() {
                return waitSubmitCount;
            }

            public String getWaitCheckCount() {
                return waitCheckCount;
            }

            public String getSuccessCount() {
                return successCount;
            }

            public String getAppealCount() {
                return appealCount;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory row. The list it came from is not re-read, and nothing
             * is sent anywhere.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getTopStatus() {
                return topStatus;
            }

            /**
             * Like setStatus, this updates only the in-memory row.
             */
            public void setTopStatus(String topStatus) {
                this.topStatus = topStatus;
            }

        }
    }
}
