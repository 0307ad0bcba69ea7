/*
 * Holds one schedule entry as three plain strings, date, am and pm, each null until its setter
 * runs; no value is checked or converted.
 */
package com.obletia.digestionpatient.bean;

public class DoctorScheduleBean {

    private String date;
    private String am;
    private String pm;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }
}
