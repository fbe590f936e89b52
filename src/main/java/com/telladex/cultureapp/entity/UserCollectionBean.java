/*
 * Holds collected items under data, next to code, message, count and page total. A single ListBean
 * shape carries activityId, volunteerId and leagueId together with shared fields such as title,
 * start and end times, and collectionStatus.
 */
package com.telladex.cultureapp.entity;

import java.io.Serializable;
import java.util.List;

public class UserCollectionBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        /**
         * Only ListBean implements Serializable; the outer bean and DataBean do not. Entries can
         * therefore be serialized on their own, but the whole response object cannot.
         */
        public static class ListBean implements Serializable{

            public String activityId;
            public int activityStatus;
            public String buildDate;
            public String categoryName;
            public int collectionStatus;
            public String createTime;
            public String description;
            public String endTime;
            public String imageUrl;
            public int layout_type;
            public String leagueName;
            public String startTime;
            public String title;
            public String unitAddress;
            public String updateTime;
            public String volunteerId;
            public String leagueId;
            public int unitType;
            public int remainingVotes;
        }
    }
}
