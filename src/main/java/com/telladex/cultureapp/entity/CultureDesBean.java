/*
 * Public-field holder of code, msg and a DataBean with content and imageUrl strings.
 */
package com.telladex.cultureapp.entity;

public class CultureDesBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String content;
        public String imageUrl;
    }
}
