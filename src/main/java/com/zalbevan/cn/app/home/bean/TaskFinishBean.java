package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds one status string under data, read through a getter only; compare it by value with equals.
 */
public class TaskFinishBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
