/*
 * Response to a voucher image upload; data.voucherUrl holds the address returned for the stored
 * image.
 */
package com.zalbevan.cn.app.change.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 付款截图上传
 */
public class UploadTradeVoucherBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String voucherUrl;

        public String getVoucherUrl() {
            return voucherUrl;
        }
    }
}
