/*
 * Public-field holder of code, msg and a DataBean whose list pairs each categoryName with a
 * museumGoodsCategoryId string.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class CulturalTypeBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String categoryName;
            public String museumGoodsCategoryId;
        }
    }
}
