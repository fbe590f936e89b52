/*
 * Holds one user's profile directly in data, next to code, message, count and page total.
 */
package com.telladex.cultureapp.entity;

public class UserInfoBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        /**
         * Most string fields default to the empty string rather than null. createTime, sort and
         * updateTime have no initializer and stay null until they are assigned.
         */
        public String accountNo = "";
        public int authStatus;
        public String company = "";
        public String createTime;
        public String description = "";
        public String education = "";
        public String phone = "";
        public String realname = "";
        public String username = "";
        public String nickname = "";
        public String schoolName = "";
        public int sex = 0;
        public String sort;
        public String speciality = "";
        public String updateTime;
        public String userId = "";
        /**
         * userStatus starts at 1. sex, userType and authApplyStatus start at 0, and authStatus
         * takes the int default of 0.
         */
        public int userStatus = 1;
        public int userType = 0;
        public String birthday = "";
        public int authApplyStatus = 0;
    }
}
