/*
 * Public-field holder of code, msg and a DataBean; SharePrefsUtil.savedUserInfo copies each of its
 * five strings into preferences.
 */
package com.telladex.cultureapp.entity;

public class LoginUserBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String token;
        public String username;
        public String headerImage;
        public String phone;
        public String realname;
    }
}
