/*
 * Request body of profile fields, all set by one constructor. Every field is a String except sex,
 * an int that matches the numeric sample in the key list. Seven of the eight parameters are
 * Strings, so swapping two of them compiles without error; callers must keep the declared order.
 */
package com.telladex.cultureapp.http.request;

public class UserInfoReq {
    /**
     * birthday : string
     * company : string
     * description : string
     * education : string
     * realname : string
     * schoolName : string
     * sex : 0
     * speciality : string
     */

    public String birthday;
    public String company;
    public String description;
    public String education;
    public String realname;
    public String schoolName;
    public int sex;
    public String speciality;

    public UserInfoReq(String birthday, String company, String description, String education, String realname, String schoolName, int sex, String speciality) {
        this.birthday = birthday;
        this.company = company;
        this.description = description;
        this.education = education;
        this.realname = realname;
        this.schoolName = schoolName;
        this.sex = sex;
        this.speciality = speciality;
    }
}
