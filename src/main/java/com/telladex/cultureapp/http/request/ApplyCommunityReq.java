/*
 * Request body of twelve public String fields, one for each key in its comment, all filled by the
 * single constructor. Every parameter is a String, so swapping two of them, such as phone and
 * realname, still compiles but puts values under the wrong keys.
 */
package com.telladex.cultureapp.http.request;

public class ApplyCommunityReq {
    /**
     * birthday : string
     * company : string
     * description : string
     * education : string
     * freeTime : string
     * headImage : string
     * leagueId : string
     * phone : string
     * realname : string
     * schoolName : string
     * sex : string
     * speciality : string
     */

    public String birthday;
    public String company;
    public String description;
    public String education;
    public String freeTime;
    public String headImage;
    public String leagueId;
    public String phone;
    public String realname;
    public String schoolName;
    public String sex;
    public String speciality;

    /**
     * Parameters follow the field order, which is alphabetical by key, from birthday to
     * speciality.
     */
    public ApplyCommunityReq(String birthday, String company, String description, String education, String freeTime, String headImage, String leagueId, String phone, String realname, String schoolName, String sex, String speciality) {
        this.birthday = birthday;
        this.company = company;
        this.description = description;
        this.education = education;
        this.freeTime = freeTime;
        this.headImage = headImage;
        this.leagueId = leagueId;
        this.phone = phone;
        this.realname = realname;
        this.schoolName = schoolName;
        this.sex = sex;
        this.speciality = speciality;
    }
}
