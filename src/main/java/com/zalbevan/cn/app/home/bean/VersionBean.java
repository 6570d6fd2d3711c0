package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;

/**
 * Holds version details under data: package URL, forced flag, remark, a newVersionToReq value and
 * the version, all as strings.
 */
public class VersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pkgUrl;
        /**
         * forced is a string rather than a boolean, so callers compare its text to decide.
         */
        private String forced;
        private String remark;
        private String newVersionToReq;
        /**
         * version is text; comparing two versions needs parsing, since string order puts "10"
         * before "9".
         */
        private String version;

        public String getPkgUrl() {
            return pkgUrl;
        }

        public String getForced() {
            return forced;
        }

        public String getRemark() {
            return remark;
        }

        public String getNewVersionToReq() {
            return newVersionToReq;
        }

        public String getVersion() {
            return version;
        }
    }
}
