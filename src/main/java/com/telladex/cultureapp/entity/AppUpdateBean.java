/*
 * Update reply carrying an app name and an update URL under code and msg.
 */
package com.telladex.cultureapp.entity;

public class AppUpdateBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String appUpdateUrl;
        public String appName;
    }
}
