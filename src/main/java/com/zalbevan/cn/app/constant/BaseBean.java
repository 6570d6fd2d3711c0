package com.zalbevan.cn.app.constant;

/** The {code, msg} wrapper every answer carries; code "200" is success. */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
