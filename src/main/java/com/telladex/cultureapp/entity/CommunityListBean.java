/*
 * Public-field holder of a paged list reply: code, msg, totalPage, and a DataBean that wraps a
 * list of ListBean entries.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class CommunityListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String leagueId;
            public String leagueName;
            public String description;
            public String buildDate;
            public String imageUrl;
            /**
             * categoryName exists here and again inside leagueCategory; they are separate fields,
             * and nothing keeps them equal.
             */
            public String categoryName;
            public LeagueCategoryBean leagueCategory;
            /**
             * An int field that is never set reads 0.
             */
            public int layout_type;

            public static class LeagueCategoryBean {

                public String categoryName;
            }
        }
    }
}
