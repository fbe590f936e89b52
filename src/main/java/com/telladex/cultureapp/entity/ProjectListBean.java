/*
 * Public-field holder of code, msg, totalPage and a DataBean list; each entry has legacyId and
 * artId strings, a title, an imageUrl and a layout_type int.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ProjectListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String legacyId;
            public String artId;
            public String title;
            public String imageUrl;
            public int layout_type;
        }
    }
}
