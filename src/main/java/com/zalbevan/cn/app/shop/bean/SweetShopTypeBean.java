/*
 * Gson-mapped reply listing shop product types under data.list, each with a code, name and icon.
 * The code field is renamed in Java so it does not clash with the response-level code that
 * BaseBean already holds.
 */
package com.zalbevan.cn.app.shop.bean;

import com.google.gson.annotations.SerializedName;
import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 糖果商城商品类型
 */
public class SweetShopTypeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Maps the JSON key "code" onto codeX; renaming the field without this annotation
             * would stop Gson from filling it.
             */
            @SerializedName("code")
            private String codeX;
            private String name;
            private String icon;

            public String getCodeX() {
                return codeX;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
