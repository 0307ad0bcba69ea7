/*
 * Mutable holder for one patient medical record: the hospital stay, admission and discharge
 * diagnoses with their images, imaging results, the doctor, and a linked gastroscopy with its
 * report address and times. Every field is read and written through a plain getter and setter with
 * no checks, so any field may be null and nothing ties one field to another. Two of the times are
 * kept twice, once as a Date and once as a separate String, and the class never derives one from
 * the other, so whoever fills the bean must set both.
 */
package com.obletia.digestionpatient.bean;

import java.util.Date;

public class MedicalRecordBean {

    /**
     * Record key as a String; the class never generates or validates it, so a new bean carries
     * null until setId is called.
     */
    private String id;
    private String hospital; //所属医院
    /**
     * The stay dates are free-form Strings rather than Date objects, so no format is enforced and
     * any comparison of them compares text, not time.
     */
    private String inhospitalStartDate; //入院时间
    private String inhospitalEndDate; //出院时间
    private String diagnosisAdmissionResult; //入院诊断
    private String diagnosisAdmissionImage; //入院诊断图片
    private String diagnosisDischargeResult; //出院诊断
    private String diagnosisDischargeImage; //出院诊断图片
    private String  imageResult;//影像结果
    private String image; //影像图片


    /**
     * The Date fields are held by reference: the setters store the caller's instance as it is, so
     * changing that Date afterwards also changes this bean.
     */
    private Date createDate;
    private Date updateDate;
    private String doctorId;  //操作医生Id
    private String doctorName; //操作医生名字
    /**
     * gastroscopyId and gastroscopyReportUrl are independent Strings; nothing here checks that the
     * report address belongs to that examination.
     */
    private String gastroscopyId; //胃肠镜检查Id
    /**
     * This is the Date form of the gastroscopy time; its String twin workstationGastroscopyTimeStr
     * is a separate field that setWorkstationGastroscopyTime leaves untouched.
     */
    private Date workstationGastroscopyTime; //胃肠镜检查时间
    private String gastroscopyReportUrl; //胃肠镜检查报告地址
    /**
     * hospitalId sits beside the display text in hospital; the two are stored independently, and
     * the bean does not check that they describe the same hospital.
     */
    private String hospitalId;
    private Date actualCheckTime; // 实际检查时间
    /**
     * String twin of workstationGastroscopyTime for display; it starts null and stays null unless
     * it is set directly, even when the Date is set.
     */
    private String workstationGastroscopyTimeStr;
    /**
     * The same pairing holds for actualCheckTime: setting either field never updates the other, so
     * after the Date changes the String may still show an old time.
     */
    private String actualCheckTimeStr; //转字符串
    private String patientAppId;
    private String idcardNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDiagnosisAdmissionImage() {
        return diagnosisAdmissionImage;
    }

    public void setDiagnosisAdmissionImage(String diagnosisAdmissionImage) {
        this.diagnosisAdmissionImage = diagnosisAdmissionImage;
    }

    public String getDiagnosisDischargeResult() {
        return diagnosisDischargeResult;
    }

    public void setDiagnosisDischargeResult(String diagnosisDischargeResult) {
        this.diagnosisDischargeResult = diagnosisDischargeResult;
    }

    public String getDiagnosisDischargeImage() {
        return diagnosisDischargeImage;
    }

    public void setDiagnosisDischargeImage(String diagnosisDischargeImage) {
        this.diagnosisDischargeImage = diagnosisDischargeImage;
    }

    public String getImageResult() {
        return imageResult;
    }

    public void setImageResult(String imageResult) {
        this.imageResult = imageResult;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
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

    public Date getActualCheckTime() {
        return actualCheckTime;
    }

    public void setActualCheckTime(Date actualCheckTime) {
        this.actualCheckTime = actualCheckTime;
    }

    public String getWorkstationGastroscopyTimeStr() {
        return workstationGastroscopyTimeStr;
    }

    public void setWorkstationGastroscopyTimeStr(String workstationGastroscopyTimeStr) {
        this.workstationGastroscopyTimeStr = workstationGastroscopyTimeStr;
    }

    public String getActualCheckTimeStr() {
        return actualCheckTimeStr;
    }

    public void setActualCheckTimeStr(String actualCheckTimeStr) {
        this.actualCheckTimeStr = actualCheckTimeStr;
    }

    public String getPatientAppId() {
        return patientAppId;
    }

    public void setPatientAppId(String patientAppId) {
        this.patientAppId = patientAppId;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    @Override
    public String toString() {
        // Builds one line that lists all 23 fields in declaration order. String fields are wrapped
        // in single quotes, so a null String prints as 'null'. Date fields are unquoted and use
        // Date.toString, which formats in the JVM default time zone, and a null Date prints as
        // bare null.
        return "MedicalRecordBean{" +
                "id='" + id + '\'' +
                ", hospital='" + hospital + '\'' +
                ", inhospitalStartDate='" + inhospitalStartDate + '\'' +
                ", inhospitalEndDate='" + inhospitalEndDate + '\'' +
                ", diagnosisAdmissionResult='" + diagnosisAdmissionResult + '\'' +
                ", diagnosisAdmissionImage='" + diagnosisAdmissionImage + '\'' +
                ", diagnosisDischargeResult='" + diagnosisDischargeResult + '\'' +
                ", diagnosisDischargeImage='" + diagnosisDischargeImage + '\'' +
                ", imageResult='" + imageResult + '\'' +
                ", image='" + image + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", gastroscopyId='" + gastroscopyId + '\'' +
                ", workstationGastroscopyTime=" + workstationGastroscopyTime +
                ", gastroscopyReportUrl='" + gastroscopyReportUrl + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", actualCheckTime=" + actualCheckTime +
                ", workstationGastroscopyTimeStr='" + workstationGastroscopyTimeStr + '\'' +
                ", actualCheckTimeStr='" + actualCheckTimeStr + '\'' +
                ", patientAppId='" + patientAppId + '\'' +
                ", idcardNo='" + idcardNo + '\'' +
                '}';
    }
}
