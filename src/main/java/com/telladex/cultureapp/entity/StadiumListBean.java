/*
 * Holds venue list entries under data, next to code, message, count and page total. Unlike
 * StadiumDesListBean, nearly every value here is a string, including bookStatus, rentFee, unitType
 * and the nested categories' ids, sort and systemParam. layout_type and childNum are the only int
 * fields in an entry.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class StadiumListBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String address;
            public String areaId;
            public String bookStatus;
            public String capacity;
            public CategoryBean category;
            public String cityId;
            public String content;
            public String createTime;
            public String description;
            public String imageUrl;
            public String latitude;
            public int layout_type;
            public String longitude;
            public String managerName;
            public String parentId;
            public String phone;
            public String provinceId;
            public String rentFee;
            public String sort;
            public String telphone;
            public UnitCategoryBean unitCategory;
            public String unitId;
            public String unitName;
            public String unitStatus;
            public String unitType;
            public String updateTime;
            /**
             * 下级数量
             */
            public int childNum = 0;

            /**
             * Here categoryId, sort and systemParam are strings, while StadiumDesBean's
             * CategoryBean uses ints. Ids from the two can't be compared without parsing.
             */
            public static class CategoryBean {

                public String categoryId;
                public String categoryName;
                public String createTime;
                public String sort;
                public String systemParam;
                public String updateTime;

            }

            public static class UnitCategoryBean {

                public String categoryName;
                public String createTime;
                public String sort;
                public String systemParam;
                public String unitCategoryId;
                public String updateTime;
            }

        }
    }
}
