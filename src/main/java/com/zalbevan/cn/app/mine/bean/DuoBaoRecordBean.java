/*
 * Gson model of a page of records. data wraps a list whose entries hold a picture, title, total
 * quota, stage code, quota, status and victoryNum, all as strings.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class DuoBaoRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Null, not an empty list, when the JSON has no list key, because Gson sets only the keys
         * it finds.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String picture;
            private String title;
            private String totalQuota;
            private String stageCode;
            /**
             * Kept as a string; it must be parsed before any arithmetic against totalQuota.
             */
            private String quota;
            private String status;
            private String victoryNum;
            public String getPicture() { return picture; }
            public String getTitle() { return title; }
            public String getTotalQuota() { return totalQuota; }
            public String getStageCode() { return stageCode; }
            public String getQuota() { return quota; }
            public String getStatus() { return status; }
            public String getVictoryNum() { return victoryNum; }
        }
    }
}
