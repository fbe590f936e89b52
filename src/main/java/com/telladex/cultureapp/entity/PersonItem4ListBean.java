/*
 * Public-field holder of code, msg, totalPage and a DataBean list. Each entry carries an
 * approveStatus int, a nested UnitBean, and contact strings; the entry and its UnitBean are both
 * Serializable.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;
import java.util.List;

public class PersonItem4ListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int approveStatus;
            public UnitBean unit;
            public String appointmentTime;
            public String realName;
            public String company;
            /**
             * A string, not a number; it must be parsed before any counting.
             */
            public String personNum;
            public String contact;
            public int layout_type;

            /**
             * A separate type from PersonItem1ListBean's UnitBean; it must stay Serializable for
             * the enclosing ListBean to serialize.
             */
            public static class UnitBean implements Serializable {

                public String unitName;
                public String address;
                public String imageUrl;
            }
        }
    }
}
