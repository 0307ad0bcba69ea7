/*
 * Describes a group with its status, text about the group and the doctor, visit place and
 * hospital, a date range, an end time, a unit price, patient limits and a nested doctor summary.
 * Every scalar is a string, and this class and its nested type are both Serializable, so the whole
 * detail can go into an Intent or Bundle as one object.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class FamousDoctorDetailBean implements Serializable {

    private String id;
    private String groupDesc;
    /**
     * The status is a string, so any check against a status value must compare text.
     */
    private String groupStatus;
    private String doctorDesc;
    private String visitPlace;
    private String visitHospital;
    /**
     * The start and end dates are held as separate strings; nothing checks that they parse or that
     * the first is not after the second.
     */
    private String visitDateFrom;
    private String visitDateTo;
    private String endTime;
    private String unitPrice;
    /**
     * Both patient counts are text, so compare them only after parsing; as strings, "9" sorts
     * after "15", and a capacity check on the raw text would go the wrong way.
     */
    private String maxPatientNum;
    private String curPatientNum;
    /**
     * This is null when the input has no doctor object, so callers must check it before reading
     * its name or avatar.
     */
    private FamousDoctorBean famousDoctor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getDoctorDesc() {
        return doctorDesc;
    }

    public void setDoctorDesc(String doctorDesc) {
        this.doctorDesc = doctorDesc;
    }

    public String getVisitPlace() {
        return visitPlace;
    }

    public void setVisitPlace(String visitPlace) {
        this.visitPlace = visitPlace;
    }

    public String getVisitHospital() {
        return visitHospital;
    }

    public void setVisitHospital(String visitHospital) {
        this.visitHospital = visitHospital;
    }

    public String getVisitDateFrom() {
        return visitDateFrom;
    }

    public void setVisitDateFrom(String visitDateFrom) {
        this.visitDateFrom = visitDateFrom;
    }

    public String getVisitDateTo() {
        return visitDateTo;
    }

    public void setVisitDateTo(String visitDateTo) {
        this.visitDateTo = visitDateTo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getMaxPatientNum() {
        return maxPatientNum;
    }

    public void setMaxPatientNum(String maxPatientNum) {
        this.maxPatientNum = maxPatientNum;
    }

    public String getCurPatientNum() {
        return curPatientNum;
    }

    public void setCurPatientNum(String curPatientNum) {
        this.curPatientNum = curPatientNum;
    }

    public FamousDoctorBean getFamousDoctor() {
        return famousDoctor;
    }

    public void setFamousDoctor(FamousDoctorBean famousDoctor) {
        this.famousDoctor = famousDoctor;
    }

    /**
     * This class has to implement Serializable as well, or serializing the outer detail throws
     * NotSerializableException when it reaches this field.
     */
    public static class FamousDoctorBean implements Serializable {

        private String name;
        private String avatar;
        private String groupScore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGroupScore() {
            return groupScore;
        }

        public void setGroupScore(String groupScore) {
            this.groupScore = groupScore;
        }
    }
}
