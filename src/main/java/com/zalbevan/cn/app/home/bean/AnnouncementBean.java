/*
 * Read-only holder: data is a list whose entries each carry a title, content and notify time, all
 * strings with getters only.
 */
package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class AnnouncementBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; notifyTime is kept as text, not parsed into a date.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String notifyTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNotifyTime() {
            return notifyTime;
        }
    }
}
