/*
 * Public-field holder of code, msg, totalPage and a DataBean list; each entry has two id strings,
 * a title and a createTime.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class NewsListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String newsId;
            public String volunteerId;
            public String title;
            public String createTime;
            /**
             * level and layout_type read 0 when never set.
             */
            public int level;
            public int layout_type;
        }
    }
}
