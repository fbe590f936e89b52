/*
 * Pairs a telphone with a type string, both set by the only constructor.
 */
package com.telladex.cultureapp.entity.request;

public class UserSendReq {

    public String telphone;
    public String type;

    public UserSendReq(String telphone, String type) {
        this.telphone = telphone;
        this.type = type;
    }
}
