/*
 * Describes one office: an id, names, a hospital photo, working time, description, address,
 * location and instruction text, plus a booking count. Every field except the count is a string
 * stored exactly as given. The class is Serializable and declares no serialVersionUID, so changing
 * its fields changes the computed version.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class OfficeBean implements Serializable {

    private String officeId;
    private String officeName;
    private String hospitalName;
    private String hospitalPhoto;
    private String workTime;
    private String desc;
    private String address;
    /**
     * location is a single string; nothing here splits or parses it.
     */
    private String location;
    private String instruction;
    /**
     * bookNum is the only boxed number and may be null. Unboxing it into an int, as in int n =
     * office.getBookNum(), throws NullPointerException when it was never set.
     */
    private Integer bookNum;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalPhoto() {
        return hospitalPhoto;
    }

    public void setHospitalPhoto(String hospitalPhoto) {
        this.hospitalPhoto = hospitalPhoto;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Integer getBookNum() {
        return bookNum;
    }

    public void setBookNum(Integer bookNum) {
        this.bookNum = bookNum;
    }
}
