/*
 * Holds one record as plain mutable data: a nested patient record, a list of question entries, a
 * list of medicine-condition entries and a set of text values. No method computes or checks
 * anything. Every getter returns its field and every setter overwrites it, so a caller fills the
 * object field by field and reads it back in any order. The outer class and all three nested
 * classes implement Serializable, so the whole object graph can be serialized together as long as
 * each list it holds is a serializable implementation.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and previously serialized instances then fail to
 * deserialize.
 */
public class GastroReadyInfoBean implements Serializable{

    /**
     * Defaults to null. getPatientInfo returns this same nested object, so changes made through it
     * show up in this bean.
     */
    private PatientInfoBean patientInfo;
    /**
     * Every scalar value here is a String that is not parsed, trimmed or validated. A caller that
     * needs a number or a date must parse it and cope with null, which is the value until a setter
     * runs.
     */
    private String nowEatMedDateTime;
    private String notesMp4;
    private String status;
    private String date;
    private String statusName;
    private String typeId;
    private String prepareMedicineName;
    private String countDefecate;
    private String type;
    private String checkTime;
    private String guideUrl;
    private String prepareMedicineId;
    private String prepareMedicineImg;
    private String bowelNotes;
    private String hospitalPhone;
    /**
     * Both lists start as null, not empty, so a caller iterating getCommonQuestionList() or
     * getMedicineCondition() must check for null first.
     */
    private List<CommonQuestionList> commonQuestionList;
    private List<MedicineCondition> medicineCondition;
    private String prepareMedicineMp4;

    public String getHospitalPhone() {
        return hospitalPhone;
    }

    public void setHospitalPhone(String hospitalPhone) {
        this.hospitalPhone = hospitalPhone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCountDefecate() {
        return countDefecate;
    }

    public void setCountDefecate(String countDefecate) {
        this.countDefecate = countDefecate;
    }

    public String getBowelNotes() {
        return bowelNotes;
    }

    public void setBowelNotes(String bowelNotes) {
        this.bowelNotes = bowelNotes;
    }

    public String getPrepareMedicineName() {
        return prepareMedicineName;
    }

    public void setPrepareMedicineName(String prepareMedicineName) {
        this.prepareMedicineName = prepareMedicineName;
    }

    public String getPrepareMedicineImg() {
        return prepareMedicineImg;
    }

    public void setPrepareMedicineImg(String prepareMedicineImg) {
        this.prepareMedicineImg = prepareMedicineImg;
    }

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

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getNotesMp4() {
        return notesMp4;
    }

    public void setNotesMp4(String notesMp4) {
        this.notesMp4 = notesMp4;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getPrepareMedicineId() {
        return prepareMedicineId;
    }

    public void setPrepareMedicineId(String prepareMedicineId) {
        this.prepareMedicineId = prepareMedicineId;
    }

    public String getNowEatMedDateTime() {
        return nowEatMedDateTime;
    }

    public void setNowEatMedDateTime(String nowEatMedDateTime) {
        this.nowEatMedDateTime = nowEatMedDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<MedicineCondition> getMedicineCondition() {
        return medicineCondition;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * seen here, and passing null puts the field back to null.
     */
    public void setMedicineCondition(List<MedicineCondition> medicineCondition) {
        this.medicineCondition = medicineCondition;
    }

    public List<CommonQuestionList> getCommonQuestionList() {
        return commonQuestionList;
    }

    public void setCommonQuestionList(List<CommonQuestionList> commonQuestionList) {
        this.commonQuestionList = commonQuestionList;
    }

    public String getPrepareMedicineMp4() {
        return prepareMedicineMp4;
    }

    public void setPrepareMedicineMp4(String prepareMedicineMp4) {
        this.prepareMedicineMp4 = prepareMedicineMp4;
    }

    /**
     * Static nested, so it holds no reference to an outer instance and can be built, stored or
     * serialized on its own.
     */
    public static class CommonQuestionList implements Serializable{

        private String questionImg;
        private String questionTitle;
        private String questionUrl;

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
     * A separate type from GastroscopyDetailBean.MedicineCondition despite the same simple name.
     * The two have different fields and cannot be assigned to each other, so imports must pick the
     * right one.
     */
    public static class MedicineCondition implements Serializable {

        private String operContent;
        private String actualMedicineTime;
        private String medicineTime;
        private String medicineSeq;
        private String medicineDate;

        public String getMedicineSeq() {
            return medicineSeq;
        }

        public void setMedicineSeq(String medicineSeq) {
            this.medicineSeq = medicineSeq;
        }

        public String getMedicineTime() {
            return medicineTime;
        }

        public void setMedicineTime(String medicineTime) {
            this.medicineTime = medicineTime;
        }

        public String getMedicineDate() {
            return medicineDate;
        }

        public void setMedicineDate(String medicineDate) {
            this.medicineDate = medicineDate;
        }

        public String getActualMedicineTime() {
            return actualMedicineTime;
        }

        public void setActualMedicineTime(String actualMedicineTime) {
            this.actualMedicineTime = actualMedicineTime;
        }

        public String getOperContent() {
            return operContent;
        }

        public void setOperContent(String operContent) {
            this.operContent = operContent;
        }
    }

    /**
     * Also distinct from GastroscopyDetailBean.PatientInfoBean, which has extra fields. Code
     * moving patient data between the two beans must copy it field by field.
     */
    public static class PatientInfoBean implements Serializable{

        private String age;
        private String mobile;
        private String sex;
        private String idcardNo;
        private String patientUserId;
        private String name;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public String getPatientUserId() {
            return patientUserId;
        }

        public void setPatientUserId(String patientUserId) {
            this.patientUserId = patientUserId;
        }

        public String getAge() {
            return age;
        }

        /**
         * Age is held as text like the rest, so no range check applies: any string, empty or null,
         * is accepted.
         */
        public void setAge(String age) {
            this.age = age;
        }
    }
}
