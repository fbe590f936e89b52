/*
 * Public-field holder of code, msg, totalPage and a DataBean listing entries of title, createTime
 * and a layout_type int.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class MessageListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String title;
            /**
             * Kept as a string; nothing here parses it as a date.
             */
            public String createTime;
            public int layout_type;
        }
    }
}
