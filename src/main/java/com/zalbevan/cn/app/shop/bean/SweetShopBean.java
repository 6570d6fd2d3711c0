/*
 * Gson-mapped reply listing shop products under data.list, each with an id, name, picture,
 * required sweets and detail page URL. Every value, including needSweets, is read as a string. It
 * has only getters, so the objects exist only as parsed server data.
 */
package com.zalbevan.cn.app.shop.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 糖果商城商品
 */
public class SweetShopBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list field, since Gson leaves missing fields unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String productId;
            private String productName;
            private String productPicture;
            /**
             * ShopDetailActivity receives these values as intent extras: picture, name, needSweets
             * and detailUrl, which it loads in a WebView.
             */
            private String needSweets;
            private String detailUrl;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductPicture() {
                return productPicture;
            }

            public String getNeedSweets() {
                return needSweets;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }
    }
}
