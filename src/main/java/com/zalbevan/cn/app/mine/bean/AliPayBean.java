package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/** The order string handed to Alipay. */
public class AliPayBean extends BaseBean {
    private String data;

    public String getData() { return data; }
}
