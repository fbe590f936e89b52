/*
 * Public-field holder of an int code, a String msg and a String data.
 */
package com.telladex.cultureapp.entity;

public class CodeBean {

    public int code;
    public String msg;
    public String data;
}
