/*
 * Holds venue entries under data, next to code, message, count and page total. Each entry has the
 * fields of StadiumDesBean.DataBean minus telphone, plus layout_type and appointmentStatus. Each
 * entry also nests its own CategoryBean and UnitCategoryBean, whose ids, sort and systemParam are
 * ints.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class StadiumDesListBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String acreage;
            public String address;
            public String areaId;
            public int bookStatus;
            public String capacity;
            public CategoryBean category;
            public String cityId;
            public String colTotal;
            public String content;
            public String createTime;
            public String description;
            public String facility;
            public String imageUrl;
            public String latitude;
            public int layout_type;
            public String longitude;
            public String managerName;
            public String parentId;
            public String phone;
            public String provinceId;
            /**
             * rentFee is a double, and bookStatus and unitType are ints, as in StadiumDesBean.
             * StadiumListBean keeps all three as strings.
             */
            public double rentFee;
            public String rowTotal;
            public String seatTotal;
            public String sort;
            public UnitCategoryBean unitCategory;
            public String unitId;
            public String unitName;
            public String unitStatus;
            public int unitType;
            public String updateTime;
            public String appointmentStatus;

            /**
             * These nested types are separate classes from the same-named ones in StadiumDesBean.
             * Values move between them only by copying fields one by one.
             */
            public static class CategoryBean {

                public int categoryId;
                public String categoryName;
                public String createTime;
                public int sort;
                public int systemParam;
                public String updateTime;
            }

            public static class UnitCategoryBean {

                public String categoryName;
                public String createTime;
                public int sort;
                public int systemParam;
                public int unitCategoryId;
                public String updateTime;
            }
        }
    }
}
