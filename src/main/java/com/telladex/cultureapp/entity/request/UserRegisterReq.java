/*
 * Holds the same two fields as UserLoginReq, telphone and verifyCode, and its only constructor
 * sets both.
 */
package com.telladex.cultureapp.entity.request;

public class UserRegisterReq {

    public String telphone;
    public String verifyCode;

    public UserRegisterReq(String telphone, String verifyCode) {
        this.telphone = telphone;
        this.verifyCode = verifyCode;
    }
}
