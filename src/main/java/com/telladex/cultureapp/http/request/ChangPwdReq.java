package com.telladex.cultureapp.http.request;

/**
 * Body of user_password_update; constructor order is again, newPassword, oldPassword.
 */
public class ChangPwdReq {
    /**
     * again : string
     * newPassword : string
     * oldPassword : string
     */

    public String again;
    public String newPassword;
    public String oldPassword;

    public ChangPwdReq(String again, String newPassword, String oldPassword) {
        this.again = again;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
