/*
 * Holds only a data list of id and name pairs, with no code or message. The two-argument
 * constructor sets both fields; the empty constructor leaves them null.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ZhiNengPxBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String name;

            public ListBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public ListBean() {
            }
        }
    }
}
