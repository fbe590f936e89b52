/*
 * One day's slots for a venue. Each has a schedule record id, start and end time, and a status.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class BookStadiumTimeBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String unitScheduleRecordId;
            public String startTime;
            public String endTime;
            /**
             * BookStadiumActivity allows a row to be chosen only when this is 1.
             */
            public int scheduleStatus;
        }
    }
}
