/*
 * Reply to a booking request; BookStadiumConfirmActivity checks only code and msg from it.
 */
package com.telladex.cultureapp.entity;

public class BookFixBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String headerImage;
        public String orderNumber;
    }
}
