/*
 * Holds one hospital's details: name, level, work hours, street, remarks, photo, a settled value
 * and a list of child groupings. It is Serializable, and so is HospitalChilds, so the list
 * contents serialize too.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalInfo implements Serializable {

    private String name;
    private String level;
    /**
     * The field keeps its snake_case name, so with name-based mapping it matches the key
     * work_time; renaming it would stop it from being filled.
     */
    private String work_time;
    private String street;
    private String remarks;
    private String photo;
    /**
     * settled is text, not a boolean.
     */
    private String settled;
    /**
     * This is null when absent, so walk it only after a null check.
     */
    private List<HospitalChilds> hospitalChilds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSettled() {
        return settled;
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }

    public List<HospitalChilds> getHospitalChilds() {
        return hospitalChilds;
    }

    public void setHospitalChilds(List<HospitalChilds> hospitalChilds) {
        this.hospitalChilds = hospitalChilds;
    }
}
