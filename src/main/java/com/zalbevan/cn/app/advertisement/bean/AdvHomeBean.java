/*
 * Response model for the ad list: the BaseBean fields plus data, whose list holds one ListBean per
 * ad post.
 */
package com.zalbevan.cn.app.advertisement.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 广告列表
 */
public class AdvHomeBean extends BaseBean {
    /**
     * Stays null when the response carries no data, since nothing initializes it.
     */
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
         * Every post field is kept as a string, heat and publishTime included, so any formatting
         * or numeric handling is up to the caller; a getter returns null for any field the
         * response lacked.
         */
        public static class ListBean {
            private String type;
            private String avatar;
            private String nickName;
            private String publishTime;
            private String advTitle;
            private String advContent;
            private String heat;
            private String advContentPicture;

            public String getType() {
                return type;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getAdvTitle() {
                return advTitle;
            }

            public String getAdvContent() {
                return advContent;
            }

            public String getHeat() {
                return heat;
            }

            public String getAdvContentPicture() {
                return advContentPicture;
            }
        }
    }
}
