/*
 * Holds entries that carry only layout_type. Here totalPage sits inside data rather than at top
 * level, and there is no count field.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ShowActivityListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int totalPage;
        public List<ListBean> list;

        public static class ListBean {

            public int layout_type;
        }
    }
}
