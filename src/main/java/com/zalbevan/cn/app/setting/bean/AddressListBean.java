/*
 * Read-only model of an address-list answer; data holds one DataBean per address, and each field
 * is read only through its getter.
 */
package com.zalbevan.cn.app.setting.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

public class AddressListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Id of the address; the adapter does not show it.
         */
        private String addressId;
        private String name;
        private String contactPhone;
        /**
         * Shown directly in front of detailAddress, with nothing between the two.
         */
        private String region;
        private String detailAddress;
        /** "1" = 默认地址 */
        private String status;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getRegion() {
            return region;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getStatus() {
            return status;
        }
    }
}
