/*
 * Request body with a single randomStr field, set by the constructor.
 */
package com.telladex.cultureapp.http.request;

public class AdminBookDetailReq {
    /**
     * randomStr : string
     */

    public String randomStr;

    public AdminBookDetailReq(String randomStr) {
        this.randomStr = randomStr;
    }
}
