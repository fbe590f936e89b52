/*
 * Holds volunteer entries under data, next to code, message, count and page total. Each entry
 * nests its category as VolunteerCategoryBean, with string ids, sort and systemParam. Entries have
 * the same field names as ShowVolunteerBean's, but the nested types are separate classes.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class VolunteerListBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String description;
            public String imageUrl;
            public String title;
            public String volunteerId;
            /**
             * volunteerStatus is an int here but a string in ShowVolunteerBean, so copying between
             * the two needs a conversion.
             */
            public int volunteerStatus;
            public VolunteerCategoryBean volunteerCategory;
            public String content;
            public String createTime;
            public String linkUrl;
            public String readNum;
            public String sort;
            public String updateTime;
            public int layout_type;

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
