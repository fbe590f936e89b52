/*
 * Carries only code, message, count and page total. Its DataBean declares no fields.
 */
package com.telladex.cultureapp.entity;

public class UserChangPwdBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;

    public DataBean data;

    public static class DataBean {

    }
}
