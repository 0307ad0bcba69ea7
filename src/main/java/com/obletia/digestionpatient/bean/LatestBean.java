/*
 * Holds nine text values as a mutable record, each with a getter and a setter, plus a toString
 * that prints all of them. Unlike the beans beside it, it does not implement Serializable.
 */
package com.obletia.digestionpatient.bean;

public class LatestBean {

    private String type;
    private String typeName;
    private String id;
    private String status;
    /**
     * The price and deposit values are Strings with no numeric parsing, so arithmetic on them
     * needs conversion by the caller, which must also handle null.
     */
    private String reservationPrice;
    private String deposit;
    private String unitPrice;
    private String gastroscopyType;
    private String patientUserId;

    @Override
    public String toString() {
        // Builds the text by concatenation, putting each value in single quotes; a null prints as
        // the word null inside the quotes. For example, type "1", id "7" and the rest unset give
        // LatestBean{type='1', typeName='null', id='7', status='null', and so on through
        // patientUserId='null'}.
        return "LatestBean{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", reservationPrice='" + reservationPrice + '\'' +
                ", deposit='" + deposit + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", gastroscopyType='" + gastroscopyType + '\'' +
                ", patientUserId='" + patientUserId + '\'' +
                '}';
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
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

    public String getGastroscopyType() {
        return gastroscopyType;
    }

    public void setGastroscopyType(String gastroscopyType) {
        this.gastroscopyType = gastroscopyType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(String reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
