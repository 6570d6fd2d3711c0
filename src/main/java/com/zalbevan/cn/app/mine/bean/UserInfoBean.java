/*
 * Holds a user record as a BaseBean whose payload sits in the nested DataBean, a plain holder with
 * one private field per value and a getter and setter for each. No accessor validates, converts or
 * copies: setters store the argument as given and getters return it unchanged. Unset String fields
 * therefore read as null and unset int fields as 0.
 */
package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;

import java.io.Serializable;

/**
 * The outer type adds only the data payload to whatever BaseBean already carries.
 */
public class UserInfoBean extends BaseBean {


        /**
         * Null until setData is called, so callers reading getData().getX() must allow for that.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Static nested and Serializable, so the payload can be created and passed through Java
         * serialization without an outer instance; every field is a String or an int, both of
         * which serialize directly.
         */
        public static class DataBean implements Serializable {
            private String addActive;
            /**
             * This and the other *AuthStatus ints, plus status, are raw codes with no mapping
             * here; an absent value reads as 0, the same as an explicit 0.
             */
            private int advancedAuthStatus;
            private String alipayAccount;
            private String alipayCode;
            private int authPayStatus;
            private String avatar;
            private int commonAuthStatus;
            /**
             * directNum is an int but directValidNum is a String, so the two counts need different
             * handling and the String one must be parsed before any arithmetic.
             */
            private int directNum;
            private String directValidNum;
            private int equipActive;
            private String idNo;
            /**
             * Stored as a plain String; nothing here checks that it is well formed.
             */
            private String inviteLink;
            /**
             * Kept as the raw String it was set with; no date parsing happens here.
             */
            private String lastSignTime;
            /**
             * An int, so an unset level and a level of 0 cannot be told apart.
             */
            private int level;
            private int merchantAuthStatus;
            private String mobile;
            private String nickName;
            /**
             * points, sweets and taskServiceFee are number-like values held as Strings and passed
             * through untouched, so any formatting or precision comes from whoever sets them.
             */
            private String points;
            private int primaryAuthStatus;
            private String realName;
            private int serviceAuthStatus;
            private int shareAuthStatus;
            private int status;
            private String sweets;
            private String taskServiceFee;
            /**
             * teamActive and teamNum are ints like directNum, so they need no parsing.
             */
            private int teamActive;
            private int teamNum;
            /**
             * todayTaskStatus and type are Strings while the other status values are ints, so they
             * are compared as text rather than numerically.
             */
            private String todayTaskStatus;
            private String type;

    /**
     * Accessors carry no logic; the taskServiceFee pair sits ahead of the alphabetical run below
     * but behaves the same.
     */
    public String getTaskServiceFee() {
        return taskServiceFee;
    }

    public void setTaskServiceFee(String taskServiceFee) {
        this.taskServiceFee = taskServiceFee;
    }

    public String getAddActive() {
                return addActive;
            }

            public void setAddActive(String addActive) {
                this.addActive = addActive;
            }

            public int getAdvancedAuthStatus() {
                return advancedAuthStatus;
            }

            public void setAdvancedAuthStatus(int advancedAuthStatus) {
                this.advancedAuthStatus = advancedAuthStatus;
            }

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public void setAlipayAccount(String alipayAccount) {
                this.alipayAccount = alipayAccount;
            }

            public String getAlipayCode() {
                return alipayCode;
            }

            public void setAlipayCode(String alipayCode) {
                this.alipayCode = alipayCode;
            }

            public int getAuthPayStatus() {
                return authPayStatus;
            }

            public void setAuthPayStatus(int authPayStatus) {
                this.authPayStatus = authPayStatus;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCommonAuthStatus() {
                return commonAuthStatus;
            }

            public void setCommonAuthStatus(int commonAuthStatus) {
                this.commonAuthStatus = commonAuthStatus;
            }

            public int getDirectNum() {
                return directNum;
            }

            public void setDirectNum(int directNum) {
                this.directNum = directNum;
            }

            public String getDirectValidNum() {
                return directValidNum;
            }

            public void setDirectValidNum(String directValidNum) {
                this.directValidNum = directValidNum;
            }

            public int getEquipActive() {
                return equipActive;
            }

            public void setEquipActive(int equipActive) {
                this.equipActive = equipActive;
            }

            public String getIdNo() {
                return idNo;
            }

            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public String getInviteLink() {
                return inviteLink;
            }

            public void setInviteLink(String inviteLink) {
                this.inviteLink = inviteLink;
            }

            public String getLastSignTime() {
                return lastSignTime;
            }

            public void setLastSignTime(String lastSignTime) {
                this.lastSignTime = lastSignTime;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getMerchantAuthStatus() {
                return merchantAuthStatus;
            }

            public void setMerchantAuthStatus(int merchantAuthStatus) {
                this.merchantAuthStatus = merchantAuthStatus;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public int getPrimaryAuthStatus() {
                return primaryAuthStatus;
            }

            public void setPrimaryAuthStatus(int primaryAuthStatus) {
                this.primaryAuthStatus = primaryAuthStatus;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getServiceAuthStatus() {
                return serviceAuthStatus;
            }

            public void setServiceAuthStatus(int serviceAuthStatus) {
                this.serviceAuthStatus = serviceAuthStatus;
            }

            public int getShareAuthStatus() {
                return shareAuthStatus;
            }

            public void setShareAuthStatus(int shareAuthStatus) {
                this.shareAuthStatus = shareAuthStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSweets() {
                return sweets;
            }

            public void setSweets(String sweets) {
                this.sweets = sweets;
            }

            public int getTeamActive() {
                return teamActive;
            }

            public void setTeamActive(int teamActive) {
                this.teamActive = teamActive;
            }

            public int getTeamNum() {
                return teamNum;
            }

            public void setTeamNum(int teamNum) {
                this.teamNum = teamNum;
            }

            public String getTodayTaskStatus() {
                return todayTaskStatus;
            }

            public void setTodayTaskStatus(String todayTaskStatus) {
                this.todayTaskStatus = todayTaskStatus;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

}
