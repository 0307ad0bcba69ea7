/*
 * Carries one doctor's profile, pricing, booking count, visit times and follow state, all as
 * strings, and is Serializable so it can go into an Intent or Bundle as one object. Without a
 * declared serialVersionUID, the runtime derives one from the class shape, so adding or removing a
 * field changes it.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class DoctorBean implements Serializable {

    private String doctorId;
    private String name;
    private String avatar;
    private String title;
    private String office;
    private String hospital;
    private String desc;
    private String instruction;
    /**
     * The score is text, so sorting it or showing it as a number needs parsing, which throws on
     * null or non-numeric values.
     */
    private String score;
    /**
     * The price is kept as the exact text received, so no floating-point rounding happens here.
     */
    private String commuPrice;
    /**
     * Compared as strings, counts order by characters, so "9" sorts after "15"; parse them before
     * ranking.
     */
    private String reservationNum;
    /**
     * visitTime and visitTimeDesc are separate fields, and nothing keeps them in step.
     */
    private String visitTime;
    private String visitTimeDesc;
    /**
     * The follow state is text, not a boolean, and must be compared by content.
     */
    private String isFollow;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCommuPrice() {
        return commuPrice;
    }

    public void setCommuPrice(String commuPrice) {
        this.commuPrice = commuPrice;
    }

    public String getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(String reservationNum) {
        this.reservationNum = reservationNum;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitTimeDesc() {
        return visitTimeDesc;
    }

    public void setVisitTimeDesc(String visitTimeDesc) {
        this.visitTimeDesc = visitTimeDesc;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
