/*
 * Reply for one activity booking. code and msg wrap a DataBean that ties the activity, with its
 * venue address and image, to its order and its seat.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;

public class ActivityBookDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * DataBean and every type nested in it implement Serializable, so the record can be put in an
     * intent extra; the outer bean does not.
     */
    public static class DataBean implements Serializable {

        /**
         * A raw status number; its values are not defined here.
         */
        public int useStatus;
        public ActivityBean activity;
        public ActivityOrderBean activityOrder;
        public ActivitySeatBean activitySeat;

        public static class ActivityBean implements Serializable {

            public String title;
            public String startTime;
            public String endTime;
            public String money;
            public UnitBean unit;

            public static class UnitBean implements Serializable {

                public String address;
                public String imageUrl;
            }
        }

        public static class ActivityOrderBean implements Serializable {

            public String orderNumber;
            public String createTime;
        }

        public static class ActivitySeatBean implements Serializable {

            public String seatDesc;
            public String seatMoney;
        }
    }
}
