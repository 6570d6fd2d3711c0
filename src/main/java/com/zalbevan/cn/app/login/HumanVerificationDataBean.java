/*
 * Gson model of a verification response whose data object carries a single integer code; the
 * response-level code and msg come from BaseBean.
 */
package com.zalbevan.cn.app.login;

import com.google.gson.annotations.SerializedName;
import com.zalbevan.cn.app.constant.BaseBean;

public class HumanVerificationDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 100 = the slide check passed */
        @SerializedName("code")
        private int codeX;

        /**
         * Returns 0 when data has no "code" key, since that is the default for an int field.
         */
        public int getCodeX() {
            return codeX;
        }
    }
}
