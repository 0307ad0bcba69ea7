/*
 * Holds a patient's login data: an app id, a token, a fill-in flag and profile fields, all stored
 * as strings with no checks. It is Serializable with no declared serialVersionUID, so changing its
 * fields changes the computed version and breaks reading instances serialized earlier.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String patientAppId;
    private String token;
    /**
     * isFilled is a String rather than a boolean. This class accepts any text, so checks must
     * compare string values and treat null as unset.
     */
    private String isFilled;
    private String name;
    private String mobile;
    private String sex;
    /**
     * birthday is stored as text and never parsed or checked against any format here.
     */
    private String birthday;
    private String cityName;
    private String idcardNo;

    public String getPatientAppId() {
        return patientAppId;
    }

    public void setPatientAppId(String patientAppId) {
        this.patientAppId = patientAppId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsFilled() {
        return isFilled;
    }

    public void setIsFilled(String isFilled) {
        this.isFilled = isFilled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }
}
