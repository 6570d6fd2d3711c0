/*
 * Gson model of a team view. data holds team totals, the referee's nickname, mobile and avatar,
 * and a list of members. Each member has an avatar, nickname, register time, activity, team size,
 * level, primary auth status and mobile.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class MyTeamBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * teamNum and teamActive also appear on each ListBean; here they are read from the top
         * level of data, there from each member.
         */
        private String teamNum;
        private String teamActive;
        private String directValidNum;
        private String refereeNickName;
        private String refereeMobile;
        private String refereeAvatar;
        public String getTeamNum() { return teamNum; }
        public String getTeamActive() { return teamActive; }
        public String getDirectValidNum() { return directValidNum; }
        public String getRefereeNickName() { return refereeNickName; }
        public String getRefereeMobile() { return refereeMobile; }
        public String getRefereeAvatar() { return refereeAvatar; }
        /**
         * Declared after the getters, but Gson binds by field name, so the order does not matter.
         * It stays null when the key is absent.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String avatar;
            private String nickName;
            private String registerTime;
            private String teamActive;
            private String teamNum;
            private String level;
            /**
             * A string status per member, separate from the authStatus strings in
             * AuthenticationListBean.
             */
            private String primaryAuthStatus;
            private String mobile;
            public String getAvatar() { return avatar; }
            public String getNickName() { return nickName; }
            public String getRegisterTime() { return registerTime; }
            public String getTeamActive() { return teamActive; }
            public String getTeamNum() { return teamNum; }
            public String getLevel() { return level; }
            public String getPrimaryAuthStatus() { return primaryAuthStatus; }
            public String getMobile() { return mobile; }
        }
    }
}
