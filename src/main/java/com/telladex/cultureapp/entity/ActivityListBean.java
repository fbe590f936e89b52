/*
 * One page of activities under code and msg, with totalPage giving the page count. Each ListBean
 * carries an id, title, start and end time, venue address, image, remaining votes, two collection
 * fields and a layout_type.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class ActivityListBean {

    public int code;
    public String msg;
    public int totalPage;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String activityId;
            public String title;
            public String startTime;
            public String endTime;
            public String unitAddress;
            public String imageUrl;
            public int remainingVotes;
            public int collectionStatus;
            public boolean isCollect;
            public int layout_type;
        }
    }
}
