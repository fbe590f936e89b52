/*
 * Public-field holder of code, msg, totalPage and a DataBean list. Each entry joins a record with
 * three nested beans: unit, unitBookOrder and unitScheduleRecord. ListBean and all three nested
 * types implement Serializable, so an entry can be written whole with Java serialization.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;
import java.util.List;

public class PersonItem1ListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        /**
         * Java serialization writes every non-transient field, so a new non-null field of a
         * non-Serializable type would make writing an entry throw NotSerializableException.
         */
        public static class ListBean implements Serializable {

            public String unitBookRecordId;
            public String randomStr;
            /**
             * money is held here and again in unitBookOrder as separate strings.
             */
            public String money;
            public String phone;
            public int useStatus;
            public UnitBean unit;
            public UnitBookOrderBean unitBookOrder;
            public UnitScheduleRecordBean unitScheduleRecord;
            public int layout_type;

            public static class UnitBean implements Serializable {

                public String unitId;
                public String unitName;
                public String address;
                public String imageUrl;
            }

            public static class UnitBookOrderBean implements Serializable {

                public String orderNumber;
                public String createTime;
                public String money;
            }

            public static class UnitScheduleRecordBean implements Serializable {

                public String unitScheduleRecordId;
                /**
                 * Day and times stay strings; nothing here parses them.
                 */
                public String scheduleDay;
                public String startTime;
                public String endTime;
            }
        }
    }
}
