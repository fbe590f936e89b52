/*
 * Holds volunteer entries under data, next to code, message, count and page total. Each entry
 * mixes volunteer fields with fields such as title, content, linkUrl and readNum, and it nests its
 * category as VolunteerCategoryBean. Here volunteerStatus, sort and the category's fields are all
 * strings.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ShowVolunteerBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String createTime;
            public VolunteerCategoryBean volunteerCategory;
            public String volunteerId;
            public String volunteerStatus;

            public String imageUrl;
            public String title;
            public String description;
            public String content;
            public String linkUrl;
            public String readNum;
            /**
             * layout_type is the only int field in an entry. Every other field is a string or the
             * nested category.
             */
            public int layout_type;
            public String sort;
            public String updateTime;


            public static class VolunteerCategoryBean {

                public String categoryName;
                public String createTime;
                public String sort;
                public String systemParam;
                public String updateTime;
                public String volunteerCategoryId;
            }
        }
    }
}
