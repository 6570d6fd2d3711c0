/*
 * Gson-mapped reply carrying one address (id, name, phone, region, detail) under data, alongside
 * BaseBean's code and msg. It has only getters, so it is filled by Gson deserialization alone.
 */
package com.zalbevan.cn.app.shop.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * 默认收货地址
 */
public class OneAddressBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The identifier that the address requests send to the server as addressId.
         */
        private String addressId;
        private String name;
        private String contactPhone;
        private String region;
        private String detailAddress;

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
    }
}
