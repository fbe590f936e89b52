/*
 * Request body holding one activitySeatRecordId, set by the constructor, in a public field named
 * as in the key list.
 */
package com.telladex.cultureapp.http.request;

public class ActivityBookCancleReq {

    /**
     * activitySeatRecordId : string
     */

    public String activitySeatRecordId;

    public ActivityBookCancleReq(String activitySeatRecordId) {
        this.activitySeatRecordId = activitySeatRecordId;
    }
}
