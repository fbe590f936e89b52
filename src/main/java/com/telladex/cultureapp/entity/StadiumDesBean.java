/*
 * Holds one venue's details directly in data, not as a list, next to code, message, count and page
 * total. The object nests CategoryBean, keyed by an int categoryId, and UnitCategoryBean, keyed by
 * an int unitCategoryId. It keeps most values, including coordinates and the seat and row totals,
 * as strings.
 */
package com.telladex.cultureapp.entity;

public class StadiumDesBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public String acreage;
        public String address;
        public String areaId;
        /**
         * bookStatus and unitType are the only int fields at this level. rentFee is the only
         * double.
         */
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
        public String longitude;
        public String managerName;
        public String parentId;
        public String phone;
        public String provinceId;
        /**
         * rentFee is a double here, but StadiumListBean keeps it as a string, so code that copies
         * values between the two must convert it.
         */
        public double rentFee;
        public String rowTotal;
        public String seatTotal;
        public String sort;
        public String telphone;
        public UnitCategoryBean unitCategory;
        public String unitId;
        public String unitName;
        public String unitStatus;
        public int unitType;
        public String updateTime;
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
