/*
 * Holds category entries under data, each with a name, an int unitCategoryId, int sort and
 * systemParam, and string create and update times, next to code, message, count and page total.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ShanXuanBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String categoryName;
            public String createTime;
            public int sort;
            public int systemParam;
            public int unitCategoryId;
            public String updateTime;
        }
    }
}
