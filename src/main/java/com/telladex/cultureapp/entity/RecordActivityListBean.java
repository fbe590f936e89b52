/*
 * Public-field holder of code, msg, totalPage and a DataBean list. Each entry is flat, with
 * strings plus useStatus and layout_type ints.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;
import java.util.List;

public class RecordActivityListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        /**
         * Serializable works with no nested types to mark, because every field is a String or an
         * int.
         */
        public static class ListBean implements Serializable {

            public String activityName;
            public String address;
            public String createTime;
            public String startTime;
            public String endTime;
            public String imageUrl;
            public String orderNumber;
            public String seatDesc;
            public String seatMoney;
            /**
             * Reads 0 when never set.
             */
            public int useStatus;
            public int layout_type;
        }
    }
}
