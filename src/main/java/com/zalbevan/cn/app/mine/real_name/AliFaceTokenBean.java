package com.zalbevan.cn.app.mine.real_name;

import com.zalbevan.cn.app.constant.BaseBean;

/** The token of one face-verification run. */
public class AliFaceTokenBean extends BaseBean {
    private String data;

    public String getData() { return data; }
}
