/*
 * Holds category entries under data, each with a string volunteerCategoryId, name, sort,
 * systemParam and times. These match the fields of VolunteerListBean's nested
 * VolunteerCategoryBean.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class VolunteerTypeBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String categoryName;
            public String createTime;
            public String sort;
            public String systemParam;
            public String updateTime;
            public String volunteerCategoryId;
        }
    }
}
