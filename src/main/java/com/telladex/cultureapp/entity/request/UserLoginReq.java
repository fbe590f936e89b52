/*
 * Pairs a telphone value with a verifyCode, and its only constructor requires both.
 */
package com.telladex.cultureapp.entity.request;

public class UserLoginReq {
    public String telphone;// 用户账号
    public String verifyCode;

    public UserLoginReq(String telphone, String verifyCode) {
        this.telphone = telphone;
        this.verifyCode = verifyCode;
    }
}
