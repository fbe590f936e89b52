/*
 * Holds phone, realname, scheduleId and unitId. The single constructor takes four strings in that
 * order, so swapped arguments still compile.
 */
package com.telladex.cultureapp.entity.request;

public class UnitBookFixReq {

    public String phone;
    public String realname;
    public String scheduleId;
    public String unitId;

    public UnitBookFixReq(String phone, String realname, String scheduleId, String unitId) {
        this.phone = phone;
        this.realname = realname;
        this.scheduleId = scheduleId;
        this.unitId = unitId;
    }
}
