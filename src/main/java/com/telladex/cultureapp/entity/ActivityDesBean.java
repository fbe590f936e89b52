/*
 * Detail reply for one activity. Only DataBean is Serializable, so it alone can be placed in an
 * intent.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;

public class ActivityDesBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String activityId;
        public String title;
        public String description;
        public String imageUrl;
        public String startTime;
        public String endTime;
        public String unitAddress;
        /**
         * A double here, whereas the booking detail beans carry money as a String.
         */
        public double money;
        public int collectionStatus;
        public int activityStatus;
        public int unitType;
        public int colTotal;
        public int limitBuyNum;
    }
}
