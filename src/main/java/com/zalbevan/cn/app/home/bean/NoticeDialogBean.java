package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds a popup status code and a popup notice whose only field is its content text.
 */
public class NoticeDialogBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * popupStatus and popupNotice are separate fields; nothing here ties the status value to
         * whether a notice is present.
         */
        private int popupStatus;
        private PopupNoticeBean popupNotice;

        public int getPopupStatus() {
            return popupStatus;
        }

        public PopupNoticeBean getPopupNotice() {
            return popupNotice;
        }

        public static class PopupNoticeBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
