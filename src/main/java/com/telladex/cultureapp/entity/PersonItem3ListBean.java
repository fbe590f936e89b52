/*
 * The outer class has no fields; each ListBean holds only a layout_type int.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class PersonItem3ListBean {

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public int layout_type;
        }
    }
}
