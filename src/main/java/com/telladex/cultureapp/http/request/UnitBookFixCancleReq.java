/*
 * Request body carrying a person's phone and name along with record, schedule and unit ids. The
 * constructor sets all five String fields in declared order.
 */
package com.telladex.cultureapp.http.request;

public class UnitBookFixCancleReq {
    /**
     * phone : string
     * realname : string
     * recordId : string
     * scheduleId : string
     * unitId : string
     */

    public String phone;
    public String realname;
    public String recordId;
    public String scheduleId;
    public String unitId;

    public UnitBookFixCancleReq(String phone, String realname, String recordId, String scheduleId, String unitId) {
        this.phone = phone;
        this.realname = realname;
        this.recordId = recordId;
        this.scheduleId = scheduleId;
        this.unitId = unitId;
    }
}
