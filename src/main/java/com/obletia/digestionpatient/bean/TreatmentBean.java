/*
 * Carries one treatment record as plain strings plus a list of image strings, and nests the doctor
 * and patient details as two static inner classes. Every accessor stores or returns the exact
 * reference it was given, so nothing is validated, converted or copied. Price, score, status and
 * age all stay text, and any field that was never set reads back as null.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class TreatmentBean {

    private String gastroscopyId;
    /**
     * status and statusName are separate fields; setting one never updates the other, so the
     * caller keeps them consistent.
     */
    private String status;
    private String statusName;
    /**
     * Price is kept as a string; no arithmetic or formatting happens in this class, so a caller
     * that needs a number parses it.
     */
    private String reservationPrice;
    private String avgScore;
    private String diseaseDesc;
    /**
     * getDiseaseImage returns this same list object, so adding to or clearing the returned list
     * changes the bean itself.
     */
    private List<String> diseaseImage;
    /**
     * Null until setDoctorInfo is called; getDoctorInfo never creates one on demand.
     */
    private DoctorInfoBean doctorInfo;
    private PatientInfoBean patientInfo;

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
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

    public String getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(String reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public List<String> getDiseaseImage() {
        return diseaseImage;
    }

    public void setDiseaseImage(List<String> diseaseImage) {
        this.diseaseImage = diseaseImage;
    }

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfoBean doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * Static, so a DoctorInfoBean can be created on its own without a TreatmentBean and holds no
     * reference to one.
     */
    public static class DoctorInfoBean {

        private String id;
        private String name;
        private String avatar;
        private String title;
        private String office;
        private String hospital;
        private String address;
        private String desc;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Static like DoctorInfoBean; age is text, so a value such as "45" is stored exactly as given
     * and never checked for range.
     */
    public static class PatientInfoBean {

        private String name;
        private String sex;
        private String age;
        private String avatar;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
