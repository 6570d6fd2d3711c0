/*
 * Response model whose data object carries one string field, topCouponSize, read through getters
 * only; code and message come from BaseBean.
 */
package com.zalbevan.cn.app.task.task_mine_ui.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class ZhiDingBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String topCouponSize;

        public String getTopCouponSize() {
            return topCouponSize;
        }

    }
}
