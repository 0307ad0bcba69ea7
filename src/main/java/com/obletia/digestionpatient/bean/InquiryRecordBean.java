/*
 * Carries one inquiry record as a flat set of string fields, three image lists and three nested
 * objects (UserBean, PatientUserBean, FamousDoctorBean), all reached through plain getters and
 * setters. Nothing is computed or checked. Every setter stores exactly what it is given, null
 * included, and every getter hands back that same reference. Codes and their display names, ids
 * and their nested counterparts, and the paired history fields are separate values that callers
 * must fill and keep in step themselves. The outer class and all three nested types implement
 * Serializable, so a whole record can go through Java serialization as long as the stored lists
 * are serializable too.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's members. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class InquiryRecordBean implements Serializable {

    private String id;
    private String gastroscopyId;
    private String inhospitalId;
    /**
     * patientUserId is held apart from patientUser's own id. Setting one never updates the other,
     * so code that fills both must keep them matching.
     */
    private String patientUserId;
    /**
     * patientName is likewise separate from patientUser's name field; the two can differ if only
     * one is written.
     */
    private String patientName;
    /**
     * type and typeName are independent, so setType leaves typeName untouched and the name goes
     * stale until it is set as well. The same rule holds for status and statusName, commuStatus
     * and commuStatusName, and payStatus and payStatusName.
     */
    private String type;
    private String typeName;
    private String status;
    private String statusName;
    /**
     * deposit is a String, as are commuPrice and unitPrice. No numeric parsing or range check
     * happens here, so a caller doing arithmetic must parse them and handle null or non-numeric
     * text itself.
     */
    private String deposit;
    /**
     * orderCheckTime, createDate and receiptTime are kept as text and never parsed here. Ordering
     * them with compareTo is character by character, not by time value.
     */
    private String orderCheckTime;
    private String createDate;
    private String commuType;
    private String commuStatus;
    private String commuStatusName;
    private String commuTitle;
    private String commuPrice;
    private String commentDesc;
    private String chiefComplaint;
    /**
     * diseaseRecord and diseaseHistory are unrelated fields in this class; writing one leaves the
     * other as it was.
     */
    private String diseaseRecord;
    private String diseasePeriod;
    /**
     * diseasehisRecord and allergyRecord sit beside diseaseHistory and allergyHistory. Each pair
     * is stored separately, with no link between its members.
     */
    private String diseasehisRecord;
    private String allergyRecord;
    private String needHelp;
    private String receiptTime;
    /**
     * The three list fields hold whatever list the setter receives, or null. A getter may
     * therefore return null, so check before iterating.
     */
    private List<String> medicineImageUrls;
    private List<String> diseasehisImageUrls;
    private List<String> examResultImageUrils;
    /**
     * diseaseHistory, operationHistory, medicine and allergyHistory are free text with no length
     * or content limit applied here.
     */
    private String diseaseHistory;
    private String operationHistory;
    private String medicine;
    private String allergyHistory;
    /**
     * hospital here, visitHospital below and UserBean's hospital are three separate values.
     * Nothing copies one into another.
     */
    private String hospital;
    private String payStatus;
    private String payStatusName;
    private String unitPrice;
    private String groupDesc;
    private String visitPlace;
    private String visitHospital;
    /**
     * visitDateFrom and visitDateTo are plain strings. Nothing checks that both are set or that
     * the from value comes first.
     */
    private String visitDateFrom;
    private String visitDateTo;
    /**
     * The nested objects are stored by reference, so a UserBean passed in is shared with the
     * caller. Editing it through either holder changes what both see.
     */
    private UserBean user;
    private PatientUserBean patientUser;
    private FamousDoctorBean famousDoctor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
    }

    public String getInhospitalId() {
        return inhospitalId;
    }

    public void setInhospitalId(String inhospitalId) {
        this.inhospitalId = inhospitalId;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrderCheckTime() {
        return orderCheckTime;
    }

    public void setOrderCheckTime(String orderCheckTime) {
        this.orderCheckTime = orderCheckTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCommuType() {
        return commuType;
    }

    public void setCommuType(String commuType) {
        this.commuType = commuType;
    }

    public String getCommuStatus() {
        return commuStatus;
    }

    public void setCommuStatus(String commuStatus) {
        this.commuStatus = commuStatus;
    }

    public String getCommuStatusName() {
        return commuStatusName;
    }

    public void setCommuStatusName(String commuStatusName) {
        this.commuStatusName = commuStatusName;
    }

    public String getCommuTitle() {
        return commuTitle;
    }

    public void setCommuTitle(String commuTitle) {
        this.commuTitle = commuTitle;
    }

    public String getCommuPrice() {
        return commuPrice;
    }

    public void setCommuPrice(String commuPrice) {
        this.commuPrice = commuPrice;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getDiseaseRecord() {
        return diseaseRecord;
    }

    public void setDiseaseRecord(String diseaseRecord) {
        this.diseaseRecord = diseaseRecord;
    }

    public String getDiseasePeriod() {
        return diseasePeriod;
    }

    public void setDiseasePeriod(String diseasePeriod) {
        this.diseasePeriod = diseasePeriod;
    }

    public String getDiseasehisRecord() {
        return diseasehisRecord;
    }

    public void setDiseasehisRecord(String diseasehisRecord) {
        this.diseasehisRecord = diseasehisRecord;
    }

    public String getAllergyRecord() {
        return allergyRecord;
    }

    public void setAllergyRecord(String allergyRecord) {
        this.allergyRecord = allergyRecord;
    }

    public String getNeedHelp() {
        return needHelp;
    }

    public void setNeedHelp(String needHelp) {
        this.needHelp = needHelp;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record's contents.
     */
    public List<String> getMedicineImageUrls() {
        return medicineImageUrls;
    }

    /**
     * Assigns the caller's list directly, without a copy. Later changes the caller makes to that
     * list show up here.
     */
    public void setMedicineImageUrls(List<String> medicineImageUrls) {
        this.medicineImageUrls = medicineImageUrls;
    }

    public List<String> getDiseasehisImageUrls() {
        return diseasehisImageUrls;
    }

    public void setDiseasehisImageUrls(List<String> diseasehisImageUrls) {
        this.diseasehisImageUrls = diseasehisImageUrls;
    }

    /**
     * The field, getter and setter all use the name examResultImageUrils. Keep the three names
     * matching when editing, since each accessor reads and writes that one field.
     */
    public List<String> getExamResultImageUrils() {
        return examResultImageUrils;
    }

    public void setExamResultImageUrils(List<String> examResultImageUrils) {
        this.examResultImageUrils = examResultImageUrils;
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

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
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

    /**
     * May return null when no user was set; callers reading its fields need a null check first.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * May return null if no patient object was set, even when patientUserId or patientName hold
     * values.
     */
    public PatientUserBean getPatientUser() {
        return patientUser;
    }

    public void setPatientUser(PatientUserBean patientUser) {
        this.patientUser = patientUser;
    }

    public FamousDoctorBean getFamousDoctor() {
        return famousDoctor;
    }

    public void setFamousDoctor(FamousDoctorBean famousDoctor) {
        this.famousDoctor = famousDoctor;
    }

    /**
     * Must stay Serializable because the outer record holds it in a field. Serializing a record
     * with a non-null user would otherwise throw NotSerializableException.
     */
    public static class UserBean implements Serializable {

        private String id;
        private String name;
        private String avatar;
        /**
         * doctorType, doctorTitle and office are free strings; this class limits none of their
         * values.
         */
        private String doctorType;
        private String doctorTitle;
        private String hospital;
        private String office;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(String doctorType) {
            this.doctorType = doctorType;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }
    }

    /**
     * Serializable for the same reason as UserBean: it is reached through a field of the
     * serializable outer record.
     */
    public static class PatientUserBean implements Serializable {

        private String id;
        private String name;
        private String sex;
        /**
         * age is a String, so compare it numerically only after parsing. As text,
         * "9".compareTo("10") is positive and would order 9 after 10.
         */
        private String age;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }

    /**
     * Holds only a name. It is Serializable so that a record carrying one can still be serialized.
     */
    public static class FamousDoctorBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
