/*
 * Pairs an activityId with a list of seat ids. The constructor keeps the caller's list itself, not
 * a copy.
 */
package com.telladex.cultureapp.entity.request;

import java.util.List;

public class ActivityBookReq {
    public String activityId;
    public List<String> activitySeatList;

    public ActivityBookReq(String activityId, List<String> activitySeatList) {
        this.activityId = activityId;
        this.activitySeatList = activitySeatList;
    }
}
