/*
 * Gson model: data holds a coupon-receive status string and a list of stages. Each stage has a
 * stageId, picture, title, stage code and quota.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class HappyBabyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String receiveCouponStatus;
        public String getReceiveCouponStatus() { return receiveCouponStatus; }
        /**
         * Gson maps fields by name, so declaring this after the getter above changes nothing; it
         * stays null if the key is missing.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * Only these list entries carry a stageId among the record-style beans in this
             * package.
             */
            private String stageId;
            private String picture;
            private String title;
            private String stageCode;
            private String quota;
            public String getStageId() { return stageId; }
            public String getPicture() { return picture; }
            public String getTitle() { return title; }
            public String getStageCode() { return stageCode; }
            public String getQuota() { return quota; }
        }
    }
}
