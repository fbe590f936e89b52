/*
 * A list whose ListBean items declare no fields, with no code or message.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ActivityBannertBean {

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
        }
    }
}
