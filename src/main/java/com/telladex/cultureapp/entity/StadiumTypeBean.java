/*
 * Holds category entries under data, each with a name and a unitCategoryId, sort and systemParam
 * kept as strings. ShanXuanBean has the same fields but uses ints for those three.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class StadiumTypeBean {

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
            public String sort;
            public String systemParam;
            public String unitCategoryId;
            public String updateTime;
        }
    }
}
