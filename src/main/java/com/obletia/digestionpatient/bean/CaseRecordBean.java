/*
 * Holds one case record: hospital and doctor identifiers, a gastroscopy id with its workstation
 * time in both text and Date form, a report link, admission and discharge results with their image
 * lists, and creation and check times. Each value passes through a plain getter and setter with no
 * conversion or validation, and no setter changes any field but its own. The class implements
 * Serializable, so every field, including the three lists, is written out with the object.
 * toString prints most fields but leaves several out, which limits what its output shows.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CaseRecordBean implements Serializable {

    /**
     * The class keeps hospitalName, hospital and hospitalId as three separate strings and never
     * syncs them, so setting one leaves the other two null or stale.
     */
    private String hospitalName;
    /**
     * sortNo is kept as a String, so nothing here orders records by it numerically.
     */
    private String sortNo;
    /**
     * type accepts any string. The class checks it against no fixed set of values.
     */
    private String type;
    private String doctorId;
    private String doctorName;
    private String gastroscopyId;
    /**
     * The text form and the Date form of the workstation time are independent. For example, after
     * setWorkstationGastroscopyTime(someDate) alone, getWorkstationGastroscopyTimeStr() still
     * returns null, and the reverse holds too.
     */
    private String workstationGastroscopyTimeStr;
    private Date workstationGastroscopyTime;
    private String gastroscopyReportUrl;
    private String hospitalId;
    private String patientName;
    private String hospital;
    /**
     * The in-hospital start and end values are plain strings, so the class checks neither their
     * format nor that the start comes before the end.
     */
    private String inhospitalStartDate;
    private String inhospitalEndDate;
    private String diagnosisAdmissionResult;
    private String diagnosisDischargeResult;
    private String imageResult;
    /**
     * createDate and actualCheckTime are strings, unlike workstationGastroscopyTime, so no Date
     * conversion is done on them.
     */
    private String createDate;
    private String actualCheckTime;
    /**
     * The three image lists are stored by reference. A caller that changes a list after passing it
     * in, or after getting it back, changes what this bean holds. Java serialization of the bean
     * also needs each list object to be serializable itself, or it fails with
     * NotSerializableException.
     */
    private List<String> diagnosisAdmissionImage;
    private List<String> diagnosisDischargeImage;
    private List<String> image;
    /**
     * id has no initializer and is set only through setId, so it stays null until then.
     */
    private String id;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
    }

    public String getWorkstationGastroscopyTimeStr() {
        return workstationGastroscopyTimeStr;
    }

    public void setWorkstationGastroscopyTimeStr(String workstationGastroscopyTimeStr) {
        this.workstationGastroscopyTimeStr = workstationGastroscopyTimeStr;
    }

    public Date getWorkstationGastroscopyTime() {
        return workstationGastroscopyTime;
    }

    public void setWorkstationGastroscopyTime(Date workstationGastroscopyTime) {
        this.workstationGastroscopyTime = workstationGastroscopyTime;
    }

    public String getGastroscopyReportUrl() {
        return gastroscopyReportUrl;
    }

    public void setGastroscopyReportUrl(String gastroscopyReportUrl) {
        this.gastroscopyReportUrl = gastroscopyReportUrl;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getInhospitalStartDate() {
        return inhospitalStartDate;
    }

    public void setInhospitalStartDate(String inhospitalStartDate) {
        this.inhospitalStartDate = inhospitalStartDate;
    }

    public String getInhospitalEndDate() {
        return inhospitalEndDate;
    }

    public void setInhospitalEndDate(String inhospitalEndDate) {
        this.inhospitalEndDate = inhospitalEndDate;
    }

    public String getDiagnosisAdmissionResult() {
        return diagnosisAdmissionResult;
    }

    public void setDiagnosisAdmissionResult(String diagnosisAdmissionResult) {
        this.diagnosisAdmissionResult = diagnosisAdmissionResult;
    }

    public String getDiagnosisDischargeResult() {
        return diagnosisDischargeResult;
    }

    public void setDiagnosisDischargeResult(String diagnosisDischargeResult) {
        this.diagnosisDischargeResult = diagnosisDischargeResult;
    }

    public String getImageResult() {
        return imageResult;
    }

    public void setImageResult(String imageResult) {
        this.imageResult = imageResult;
    }

    public List<String> getDiagnosisAdmissionImage() {
        return diagnosisAdmissionImage;
    }

    public void setDiagnosisAdmissionImage(List<String> diagnosisAdmissionImage) {
        this.diagnosisAdmissionImage = diagnosisAdmissionImage;
    }

    public List<String> getDiagnosisDischargeImage() {
        return diagnosisDischargeImage;
    }

    public void setDiagnosisDischargeImage(List<String> diagnosisDischargeImage) {
        this.diagnosisDischargeImage = diagnosisDischargeImage;
    }

    /**
     * Returns null, not an empty list, until setImage is called, so code that iterates the result
     * needs a null check. The two diagnosis image getters behave the same way.
     */
    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getActualCheckTime() {
        return actualCheckTime;
    }

    public void setActualCheckTime(String actualCheckTime) {
        this.actualCheckTime = actualCheckTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The output covers every field except hospitalName, sortNo, actualCheckTime and id, so those
     * four never show up in printed or logged instances.
     */
    @Override
    public String toString() {
        // String concatenation prints an unset field as null. String fields appear in quotes,
        // while the Date uses Date.toString and the lists use List.toString without quotes. For
        // example, a null patientName and an empty image list give patientName='null' and
        // image=[].
        return "CaseRecordBean{" +
                "patientName='" + patientName + '\'' +
                ", hospital='" + hospital + '\'' +
                ", inhospitalStartDate='" + inhospitalStartDate + '\'' +
                ", inhospitalEndDate='" + inhospitalEndDate + '\'' +
                ", diagnosisAdmissionResult='" + diagnosisAdmissionResult + '\'' +
                ", diagnosisDischargeResult='" + diagnosisDischargeResult + '\'' +
                ", imageResult='" + imageResult + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", gastroscopyId='" + gastroscopyId + '\'' +
                ", workstationGastroscopyTimeStr='" + workstationGastroscopyTimeStr + '\'' +
                ", workstationGastroscopyTime=" + workstationGastroscopyTime +
                ", gastroscopyReportUrl='" + gastroscopyReportUrl + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", createDate='" + createDate + '\'' +
                ", type='" + type + '\'' +
                ", diagnosisAdmissionImage=" + diagnosisAdmissionImage +
                ", diagnosisDischargeImage=" + diagnosisDischargeImage +
                ", image=" + image +
                '}';
    }
}
