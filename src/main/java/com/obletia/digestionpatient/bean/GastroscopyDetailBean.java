/*
 * Holds one record as plain mutable data: many text values, two lists of text, a nested hospital
 * record, a nested patient record, and lists of medicine-condition and question entries built from
 * its own nested classes. Getters and setters only read and overwrite fields, so there is no
 * required call order and nothing is derived or validated. Several values appear both at the top
 * level and inside a nested record, such as patientUserId and mobile, and each copy is stored
 * separately. The outer class and its nested classes implement Serializable so the whole graph can
 * be serialized together.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * As with the other Serializable beans here, no serialVersionUID is declared, so the stream id is
 * computed from the class shape. Any field change therefore breaks reading back older serialized
 * instances.
 */
public class GastroscopyDetailBean implements Serializable {

    /**
     * All scalar values are Strings stored exactly as given. Pairs such as checkTime and
     * orderCheckTime are kept apart, and nothing here keeps them in step.
     */
    private String fastingWaterTime;
    private String checkTime;
    private String medicineName;
    /**
     * Independent of patientInfo.patientUserId and patientInfo.mobile. Setting one copy leaves the
     * other unchanged, so code that updates a patient must decide which copy it reads.
     */
    private String patientUserId;
    private String mobile;
    private String prepareMedicineId;
    /**
     * Distinct from reportUrl and from the report list; the three are stored and read separately.
     */
    private String gasReportUrlStr;
    private String biBowelGson;
    /**
     * Held as a plain String. The class neither parses nor builds its content, so any structure
     * inside it is the caller's concern.
     */
    private String prepareMedicineName;
    private String orderCheckTime;
    private String doctorId;
    private String diseaseHistory;
    private String operationHistory;
    private String medicine;
    private String allergyHistory;
    private String reportId;
    private String gastroscopyId;
    private String medicineUrl;
    private String date;
    /**
     * Separate from the qrcode inside patientInfo, like the other duplicated values.
     */
    private String qrcode;
    private String deposit;
    private String guideUrl;
    private String status;
    /**
     * Defaults to null. getHospitalInfo returns the nested object itself, so a caller must
     * null-check before reading hospital values.
     */
    private HospitalInfoBean hospitalInfo;
    private String type;
    private String statusName;
    private String diseaseDesc;
    /**
     * Also null until setPatientInfo runs. Anyone who got this PatientInfoBean from the getter
     * shares the same instance.
     */
    private PatientInfoBean patientInfo;
    private String typeId;
    /**
     * Not linked to hospitalInfo.address; both can be set, and they may differ.
     */
    private String hospitalAddress;
    private String notesMp4;
    private String bowelNotes;
    private String medicineImg;
    private String medicineWay;
    private String stomachNotes;
    /**
     * These four top-level values share names with fields of MedicineCondition, but no entry of
     * medicineCondition reads from or writes to them.
     */
    private String medicineSeq;
    private String medicineDate;
    private String startDate;
    private String endDate;
    private String lastDate;
    private String bayNumber;
    private String examinationRoom;
    private String operationDoctor;
    private String assistant;
    /**
     * Kept as text like every other scalar, so comparisons or sums need parsing by the caller.
     */
    private String checkDuration;
    private String biopsyImg;
    private String reportUrl;
    /**
     * Starts as an empty ArrayList, so a fresh bean can be iterated or appended to without a null
     * check. setMedicineCondition can still replace it with null or any other list.
     */
    private List<MedicineCondition> medicineCondition = new ArrayList<>();
    private List<CommonQuestionList> commonQuestionList = new ArrayList<>();
    /**
     * Unlike the two lists above, report and diseaseImage start as null and stay null until their
     * setters run.
     */
    private List<String> report;
    private String rejectReason;
    private List<String> diseaseImage;
    private String articleId;
    private String articleUrl;
    private String image;
    private String pageView;
    private String summary;
    private String title;

    public String getFastingWaterTime() {
        return fastingWaterTime;
    }

    public void setFastingWaterTime(String fastingWaterTime) {
        this.fastingWaterTime = fastingWaterTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrepareMedicineId() {
        return prepareMedicineId;
    }

    public void setPrepareMedicineId(String prepareMedicineId) {
        this.prepareMedicineId = prepareMedicineId;
    }

    public String getGasReportUrlStr() {
        return gasReportUrlStr;
    }

    public void setGasReportUrlStr(String gasReportUrlStr) {
        this.gasReportUrlStr = gasReportUrlStr;
    }

    public String getBiBowelGson() {
        return biBowelGson;
    }

    public void setBiBowelGson(String biBowelGson) {
        this.biBowelGson = biBowelGson;
    }

    public String getPrepareMedicineName() {
        return prepareMedicineName;
    }

    public void setPrepareMedicineName(String prepareMedicineName) {
        this.prepareMedicineName = prepareMedicineName;
    }

    public String getOrderCheckTime() {
        return orderCheckTime;
    }

    public void setOrderCheckTime(String orderCheckTime) {
        this.orderCheckTime = orderCheckTime;
    }

    /**
     * Returns the live list, so entries added through it belong to this bean and are serialized
     * with it.
     */
    public List<MedicineCondition> getMedicineCondition() {
        return medicineCondition;
    }

    /**
     * Stores the given reference without copying. A null argument undoes the empty-list default
     * from the field initializer. Serialization then needs the given list's class to be
     * serializable, as ArrayList is.
     */
    public void setMedicineCondition(List<MedicineCondition> medicineCondition) {
        this.medicineCondition = medicineCondition;
    }

    public List<CommonQuestionList> getCommonQuestionList() {
        return commonQuestionList;
    }

    /**
     * Same replace-by-reference behaviour as setMedicineCondition: null or a caller-owned list
     * replaces the default empty list.
     */
    public void setCommonQuestionList(List<CommonQuestionList> commonQuestionList) {
        this.commonQuestionList = commonQuestionList;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDiseaseHistory() {
        return diseaseHistory;
    }

    public void setDiseaseHistory(String diseaseHistory) {
        this.diseaseHistory = diseaseHistory;
    }

    public String getOperationHistory() {
        return operationHistory;
    }

    public void setOperationHistory(String operationHistory) {
        this.operationHistory = operationHistory;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
    }

    public String getMedicineUrl() {
        return medicineUrl;
    }

    public void setMedicineUrl(String medicineUrl) {
        this.medicineUrl = medicineUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HospitalInfoBean getHospitalInfo() {
        return hospitalInfo;
    }

    public void setHospitalInfo(HospitalInfoBean hospitalInfo) {
        this.hospitalInfo = hospitalInfo;
    }

    /**
     * Returns null for a bean on which setReport was never called.
     */
    public List<String> getReport() {
        return report;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
    }

    public List<String> getDiseaseImage() {
        return diseaseImage;
    }

    /**
     * Keeps the caller's list, so later edits the caller makes to that list appear in this bean.
     */
    public void setDiseaseImage(List<String> diseaseImage) {
        this.diseaseImage = diseaseImage;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getNotesMp4() {
        return notesMp4;
    }

    public void setNotesMp4(String notesMp4) {
        this.notesMp4 = notesMp4;
    }

    public String getBowelNotes() {
        return bowelNotes;
    }

    public void setBowelNotes(String bowelNotes) {
        this.bowelNotes = bowelNotes;
    }

    public String getMedicineImg() {
        return medicineImg;
    }

    public void setMedicineImg(String medicineImg) {
        this.medicineImg = medicineImg;
    }

    public String getMedicineWay() {
        return medicineWay;
    }

    public void setMedicineWay(String medicineWay) {
        this.medicineWay = medicineWay;
    }

    public String getStomachNotes() {
        return stomachNotes;
    }

    public void setStomachNotes(String stomachNotes) {
        this.stomachNotes = stomachNotes;
    }

    public String getMedicineSeq() {
        return medicineSeq;
    }

    public void setMedicineSeq(String medicineSeq) {
        this.medicineSeq = medicineSeq;
    }

    public String getMedicineDate() {
        return medicineDate;
    }

    public void setMedicineDate(String medicineDate) {
        this.medicineDate = medicineDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getBayNumber() {
        return bayNumber;
    }

    public void setBayNumber(String bayNumber) {
        this.bayNumber = bayNumber;
    }

    public String getExaminationRoom() {
        return examinationRoom;
    }

    public void setExaminationRoom(String examinationRoom) {
        this.examinationRoom = examinationRoom;
    }

    public String getOperationDoctor() {
        return operationDoctor;
    }

    public void setOperationDoctor(String operationDoctor) {
        this.operationDoctor = operationDoctor;
    }

    public String getAssistant() {
        return assistant;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public String getCheckDuration() {
        return checkDuration;
    }

    public void setCheckDuration(String checkDuration) {
        this.checkDuration = checkDuration;
    }

    public String getBiopsyImg() {
        return biopsyImg;
    }

    public void setBiopsyImg(String biopsyImg) {
        this.biopsyImg = biopsyImg;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Its fields are public and also have accessors, so code can bypass the setters. Both routes
     * write the same field, and neither has extra logic.
     */
    public static class MedicineCondition implements Serializable{

        /**
         * Each entry holds only these four values. GastroReadyInfoBean.MedicineCondition carries a
         * different set and is not interchangeable with this type.
         */
        public String medicineSeq;
        public String startDate;
        public String medicineDate;
        public String endDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getMedicineSeq() {
            return medicineSeq;
        }

        public void setMedicineSeq(String medicineSeq) {
            this.medicineSeq = medicineSeq;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getMedicineDate() {
            return medicineDate;
        }

        public void setMedicineDate(String medicineDate) {
            this.medicineDate = medicineDate;
        }
    }

    /**
     * Same three fields as GastroReadyInfoBean.CommonQuestionList, but a separate type with public
     * fields. Moving entries between the two beans means copying each value.
     */
    public static class CommonQuestionList implements Serializable{

        public String questionImg;
        public String questionTitle;
        public String questionUrl;

        public String getQuestionUrl() {
            return questionUrl;
        }

        public void setQuestionUrl(String questionUrl) {
            this.questionUrl = questionUrl;
        }

        public String getQuestionImg() {
            return questionImg;
        }

        public void setQuestionImg(String questionImg) {
            this.questionImg = questionImg;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }
    }

    /**
     * Must stay Serializable because it is a field of the outer bean. Otherwise, serializing an
     * outer bean whose hospitalInfo is non-null would throw NotSerializableException.
     */
    public static class HospitalInfoBean implements Serializable{

        private String address;
        private String hospitalName;
        private String workTime;
        private String hospitalID;
        private String officeName;
        private String hospitalPhoto;

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getHospitalPhoto() {
            return hospitalPhoto;
        }

        public void setHospitalPhoto(String hospitalPhoto) {
            this.hospitalPhoto = hospitalPhoto;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getHospitalID() {
            return hospitalID;
        }

        public void setHospitalID(String hospitalID) {
            this.hospitalID = hospitalID;
        }
    }

    /**
     * Holds more fields than GastroReadyInfoBean.PatientInfoBean, including patientAppId, qrcode
     * and avatar. The shared fields have the same names but belong to different classes.
     */
    public static class PatientInfoBean implements Serializable{

        private String patientAppId;
        private String mobile;
        private String qrcode;
        private String name;
        private String patientUserId;
        private String sex;
        private String avatar;
        private String age;
        private String idcardNo;

        /**
         * Set independently of the outer bean's patientUserId; this class never compares or syncs
         * the two.
         */
        public String getPatientUserId() {
            return patientUserId;
        }

        public void setPatientUserId(String patientUserId) {
            this.patientUserId = patientUserId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPatientAppId() {
            return patientAppId;
        }

        /**
         * Exists only in this PatientInfoBean. Code that copies patient data from
         * GastroReadyInfoBean's version has no source for it and leaves it null.
         */
        public void setPatientAppId(String patientAppId) {
            this.patientAppId = patientAppId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Accepts any string or null, as every setter here does, with no format check.
         */
        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }
    }
}
