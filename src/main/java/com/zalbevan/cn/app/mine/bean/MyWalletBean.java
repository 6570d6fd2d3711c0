/*
 * Gson model of the wallet data: balance, total withdrawn amount, real-name auth status and Alipay
 * account, all kept as strings.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

public class MyWalletBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The amounts are strings, so arithmetic needs them parsed first.
         */
        private String walletAmt;
        private String totalWithdrawAmt;
        private String realAuthStatus;
        private String alipayAccount;
        public String getWalletAmt() { return walletAmt; }
        public String getTotalWithdrawAmt() { return totalWithdrawAmt; }
        public String getRealAuthStatus() { return realAuthStatus; }
        public String getAlipayAccount() { return alipayAccount; }
    }
}
