/*
 * Detail of one art item: title, description, image and a separate content URL, under code and
 * msg.
 */
package com.telladex.cultureapp.entity;

public class ArtDesBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String title;
        public String description;
        public String imageUrl;
        public String contentUrl;
    }
}
