/*
 * Holds category entries under data, keyed by a string leagueCategoryId and carrying a name, int
 * sort and systemParam, and string times, next to code, message, count and page total.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class TypeBean {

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
            public String leagueCategoryId;
            public int sort;
            public int systemParam;
            public String updateTime;
        }
    }
}
