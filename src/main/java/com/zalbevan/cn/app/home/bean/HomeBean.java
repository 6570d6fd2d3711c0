/*
 * Models the home page response that HomeDataManager parses from JSON with GsonUtil. The data
 * object holds today's task list, the notice list and the advert list, each read through a getter
 * only.
 */
package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TodayTaskListBean> todayTaskList;
        private List<NoticeListBean> noticeList;
        private List<AdvertListBean> advertList;

        public List<TodayTaskListBean> getTodayTaskList() {
            return todayTaskList;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public List<AdvertListBean> getAdvertList() {
            return advertList;
        }

        /**
         * The three list item classes implement Serializable, which the enclosing DataBean does
         * not; HomeDataManager stores each list on its own through SpUtil.putList.
         */
        public static class TodayTaskListBean implements Serializable {
            /**
             * Each task item keeps an integer type and a picture; notices keep only a title, and
             * adverts keep only an image URL.
             */
            private int type;
            private String picture;

            public int getType() {
                return type;
            }

            public String getPicture() {
                return picture;
            }
        }

        public static class NoticeListBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class AdvertListBean implements Serializable {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
