/*
 * Holds one row of a treatment list: an id, name, avatar, title, office and hospital, the status
 * pair, a price and a creation date, all as strings with plain getters and setters. Nothing here
 * parses or validates them, so createDate and reservationPrice keep whatever text they were given,
 * and every unset field reads back as null.
 */
package com.obletia.digestionpatient.bean;

public class TreatmentListBean {

    /**
     * TreatmentBean calls its identifier gastroscopyId instead; the two classes share no type, so
     * nothing here converts one into the other.
     */
    private String treatmentId;
    private String name;
    private String avatar;
    private String title;
    private String office;
    private String hospital;
    private String status;
    private String statusName;
    private String reservationPrice;
    private String createDate;

    public String getTreatmentId() {
        return treatmentId;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
