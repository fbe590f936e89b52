/*
 * The outer class has no fields; its DataBean lists entries of an id string and a layout_type int.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class IntangibleListBean {

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public int layout_type;
        }
    }
}
