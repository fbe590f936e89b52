/*
 * Holds a login account and password, which its one constructor sets together. There is no
 * no-argument constructor.
 */
package com.telladex.cultureapp.entity.request;

public class AdminUserLoginReq {

    public String loginAccount;// 用户账号
    public String loginPassword;

    public AdminUserLoginReq(String loginAccount, String loginPassword) {
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
    }
}
