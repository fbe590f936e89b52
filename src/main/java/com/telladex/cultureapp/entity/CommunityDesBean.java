/*
 * Public-field holder of an int code, a String msg and a nested DataBean with two fields.
 */
package com.telladex.cultureapp.entity;

public class CommunityDesBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String leagueId;
        public int collectionStatus;
    }
}
