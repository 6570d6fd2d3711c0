/*
 * A BaseBean reply whose data object carries one taskId string, exposed only through getters.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class SavePublishBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String taskId;

        public String getTaskId() {
            return taskId;
        }

    }
}
