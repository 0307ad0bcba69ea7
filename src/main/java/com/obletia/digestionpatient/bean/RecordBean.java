/*
 * Holds one record's summary: a type, a check time, hospital and office names, a hospital image, a
 * sender, the patient's name, sex and age, and a report link. All are strings with plain accessors
 * and no checks. It does not implement Serializable, so it cannot go through Java serialization as
 * it stands.
 */
package com.obletia.digestionpatient.bean;

public class RecordBean {

    private String type;
    private String checkTime;
    private String hospitalName;
    private String hospitalImg;
    private String officeName;
    private String doctorSend;
    private String name;
    private String sex;
    /**
     * age is a String, so compare it numerically only after parsing. As text, "9".compareTo("10")
     * is positive and would order 9 after 10.
     */
    private String age;
    /**
     * reportUrl is stored as given; nothing checks that it is a well-formed link.
     */
    private String reportUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalImg() {
        return hospitalImg;
    }

    public void setHospitalImg(String hospitalImg) {
        this.hospitalImg = hospitalImg;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getDoctorSend() {
        return doctorSend;
    }

    public void setDoctorSend(String doctorSend) {
        this.doctorSend = doctorSend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
