/*
 * Request body with six public fields, all set by the constructor in declared order. personNum is
 * a String although the sample in the key list is the number 0, so callers pass the count as text.
 */
package com.telladex.cultureapp.http.request;

public class UnitAppointmentReq {
    /**
     * appointmentTime : string
     * company : string
     * contact : string
     * personNum : 0
     * realName : string
     * unitId : string
     */

    public String appointmentTime;
    public String company;
    public String contact;
    public String personNum;
    public String realName;
    public String unitId;

    public UnitAppointmentReq(String appointmentTime, String company, String contact, String personNum, String realName, String unitId) {
        this.appointmentTime = appointmentTime;
        this.company = company;
        this.contact = contact;
        this.personNum = personNum;
        this.realName = realName;
        this.unitId = unitId;
    }
}
