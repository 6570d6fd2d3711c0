/*
 * Gson model of the login response. Its data carries the account, appKey, tokenId and userId
 * strings that AccountLoginActivity passes to UserInfoSaveUtil.saveData when the response-level
 * code from BaseBean is "200".
 */
package com.zalbevan.cn.app.login;

import com.zalbevan.cn.app.constant.BaseBean;

public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field stays null if the JSON key is absent.
     */
    public static class DataBean {
        private String account;
        private String appKey;
        private String tokenId;
        private String userId;

        public String getAccount() {
            return account;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
