/*
 * Reply listing activity categories, each pairing an id string with its display name, under code
 * and msg.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ActivityCategoryBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String activityCategoryId;
            public String categoryName;
        }
    }
}
