package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds a list of entries nested as data.list, each carrying only an image URL, with getters and
 * no setters.
 */
public class LifeBrandShowBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Callers reach an image through getData().getList(), and any step can be null if its
         * field was never set.
         */
        public static class ListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
