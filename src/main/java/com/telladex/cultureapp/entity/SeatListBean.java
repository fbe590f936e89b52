/*
 * Holds a seat list, with top-level code, message, count and page total and the seats as ListBean
 * entries under data. Seats are equal and hash alike when their activitySeatId matches, whatever
 * their other fields hold.
 */
package com.telladex.cultureapp.entity;

import java.util.List;

public class SeatListBean {

    public int code;
    public String msg;
    public int count;
    public int totalPage;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public int activityId;
            public String activitySeatId;
            public int rowNum;
            public int colNum;
            public int seatMoney;
            public int seatStatus;
            public String seatDesc;
            public int sort;
            /**
             * isSel takes no part in equals or hashCode, so flipping it leaves a seat's identity
             * in a set unchanged.
             */
            public boolean isSel = false;

            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                // With result fixed at 1, this gives 31 plus the id's hash, or 31 for a null id.
                return prime * result + ((activitySeatId == null) ? 0 : activitySeatId.hashCode());
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj)
                    return true;
                if (obj == null)
                    return false;
                ListBean other = null;
                if (obj instanceof ListBean) {
                    other = (ListBean) obj;
                } else {
                    return false;
                }
                // Two seats whose ids are both null compare equal.
                if (activitySeatId == null) {
                    if (other.activitySeatId != null)
                        return false;
                } else if (!activitySeatId.equals(other.activitySeatId))
                    return false;
                return true;
            }

        }
    }
}
