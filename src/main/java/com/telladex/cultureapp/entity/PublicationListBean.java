/*
 * Public-field holder of code, msg, totalPage and a DataBean list. Each entry holds text fields, a
 * nested ResearchCategoryBean and a layout_type int, and the entry is Serializable.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;
import java.util.List;

public class PublicationListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public String title;
            public String description;
            public String content;
            /**
             * content and contentUrl are independent strings; either may be set without the other.
             */
            public String contentUrl;
            public String imageUrl;
            public ResearchCategoryBean researchCategory;
            public int layout_type;

            /**
             * This must stay Serializable because the Serializable ListBean holds it as a field.
             */
            public static class ResearchCategoryBean implements Serializable {

                public String researchCategoryId;
            }
        }
    }
}
