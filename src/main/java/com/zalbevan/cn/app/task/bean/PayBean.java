/*
 * A BaseBean reply whose data is one plain string.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class PayBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

}
