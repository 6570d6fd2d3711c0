package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class BossBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;

        public int getType() {
            return type;
        }

    }
}
