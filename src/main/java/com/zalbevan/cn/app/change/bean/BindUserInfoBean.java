package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 已绑定的实名信息
 */
public class BindUserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realName;
        private String idNo;

        public String getRealName() {
            return realName;
        }

        public String getIdNo() {
            return idNo;
        }
    }
}
