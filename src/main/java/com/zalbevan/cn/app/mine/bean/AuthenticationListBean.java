/*
 * Gson model of a list of authentication entries: an id, name, status, detail text and pay status,
 * all kept as strings.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class AuthenticationListBean extends BaseBean {
    /**
     * Gson leaves this null, not empty, when the response omits the data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String authId;
        private String authName;
        private String authStatus;
        private String detail;
        private String authPayStatus;
        public String getAuthId() { return authId; }
        public String getAuthName() { return authName; }
        public String getAuthStatus() { return authStatus; }
        public String getDetail() { return detail; }
        public String getAuthPayStatus() { return authPayStatus; }
    }
}
