/*
 * Carries a mixed set of ids, a follow value, a price and counts, all as strings, so callers
 * compare by text and parse the numbers themselves; unlike DoctorBean, it is not Serializable.
 */
package com.obletia.digestionpatient.bean;

public class CommonBean {

    private String gastroscopyId;
    private String inhospitalId;
    private String treatmentId;
    /**
     * The follow state is text, so compare it with equals and never with ==.
     */
    private String isFollow;
    private String speedCommuPrice;
    /**
     * The two count fields spell their names differently, Comm versus Commu; with name-based
     * mapping each must stay as written to keep matching its key.
     */
    private String speedCommCnt;
    private String specialistCommuCnt;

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

    public String getTreatmentId() {
        return treatmentId;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getSpeedCommuPrice() {
        return speedCommuPrice;
    }

    public void setSpeedCommuPrice(String speedCommuPrice) {
        this.speedCommuPrice = speedCommuPrice;
    }

    public String getSpeedCommCnt() {
        return speedCommCnt;
    }

    public void setSpeedCommCnt(String speedCommCnt) {
        this.speedCommCnt = speedCommCnt;
    }

    public String getSpecialistCommuCnt() {
        return specialistCommuCnt;
    }

    public void setSpecialistCommuCnt(String specialistCommuCnt) {
        this.specialistCommuCnt = specialistCommuCnt;
    }
}
