/*
 * Holds only an int code and a String msg.
 */
package com.telladex.cultureapp.entity;

public class LoginUserInfoBean {

    public int code;
    public String msg;
}
