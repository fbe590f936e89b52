/*
 * Reply for one venue booking. code and msg wrap a Serializable DataBean holding the venue, the
 * order number and creation time, and the booked day with its start and end times.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;

public class AdminBookDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int useStatus;
        /**
         * Money and phone sit on DataBean itself as Strings, not inside the nested venue.
         */
        public String money;
        public String phone;
        public UnitBean unit;
        public UnitBookOrderBean unitBookOrder;
        public UnitScheduleRecordBean unitScheduleRecord;

        public static class UnitBean implements Serializable {

            public String unitName;
            public String address;
            public String imageUrl;
        }

        public static class UnitBookOrderBean implements Serializable {

            public String orderNumber;
            public String createTime;
        }

        public static class UnitScheduleRecordBean implements Serializable {

            public String scheduleDay;
            public String startTime;
            public String endTime;
        }
    }
}
