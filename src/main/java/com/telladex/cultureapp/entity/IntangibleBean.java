/*
 * The outer class has no fields; its DataBean lists ListBean entries, each an id and name pair.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class IntangibleBean {

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String name;

            /**
             * Needed because declaring the two-argument constructor removes Java's implicit
             * no-argument one.
             */
            public ListBean() {
            }

            public ListBean(String id, String name) {
                this.id = id;
                this.name = name;
            }
        }
    }
}
