/*
 * Carries one record's values as text: numbered groups One to Five that each pair a start and an
 * end string with a medicine or dose string, plus a last-time medicine string, an ultimate-check
 * string and create and update stamps. Every field is a String that the setters store unchanged
 * and the getters return unchanged, with no parsing, defaulting or cross-field check. No field has
 * an initializer, so anything never set reads back as null. The class implements Serializable, so
 * all of these strings are written out with the object.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class BiBowelPreparationBean implements Serializable {

    /**
     * Group One starts here. Groups One to Four each have an eat...MedicineStr field next to their
     * start and end strings, but group Five has no such field and keeps only fiveDoseStr beside
     * its dates.
     */
    private String eatFirstMedicineStr;

    /**
     * Start and end values are held as strings, so no date format or order is enforced: a
     * startDateOneStr later than endDateOneStr, or text that is not a date at all, is stored
     * exactly as given.
     */
    private String startDateOneStr;
    private String endDateOneStr;
    private String eatSecondMedicineStr;
    private String startDateTwoStr;
    private String endDateTwoStr;
    private String eatThreeMedicineStr;
    private String startDateThreeStr;
    private String endDateThreeStr;
    private String eatFourMedicineStr;
    private String startDateFourStr;
    private String endDateFourStr;
    /**
     * Group Five has its start and end strings like the others, but its only other per-step value
     * is fiveDoseStr further down.
     */
    private String startDateFiveStr;
    private String endDateFiveStr;
    private String fiveDoseStr;
    /**
     * These two strings belong to none of the numbered groups, and no method here reads them or
     * derives anything from them.
     */
    private String lastTimeMedicineStr;
    private String ultimateCheckStr;
    /**
     * The dose strings for One to Four are kept apart from the medicine strings of the same
     * number. Only the number in the name links firstDoseStr to eatFirstMedicineStr, and setting
     * one leaves the other as it was.
     */
    private String firstDoseStr;
    private String secondDoseStr;
    private String threeDoseStr;
    private String fourDoseStr;
    /**
     * Nothing in the class stamps these values automatically. Changing any other field leaves
     * updateDateStr untouched, and both stay null until their setters are called.
     */
    private String createDateStr;
    private String updateDateStr;

    /**
     * Returns null until setEatFirstMedicineStr is called, and so does every getter here, because
     * no field has a default value.
     */
    public String getEatFirstMedicineStr() {
        return eatFirstMedicineStr;
    }

    /**
     * Stores the argument as passed. A null or empty string is accepted like any other value, and
     * the same holds for every setter in the class.
     */
    public void setEatFirstMedicineStr(String eatFirstMedicineStr) {
        this.eatFirstMedicineStr = eatFirstMedicineStr;
    }

    public String getStartDateOneStr() {
        return startDateOneStr;
    }

    public void setStartDateOneStr(String startDateOneStr) {
        this.startDateOneStr = startDateOneStr;
    }

    public String getEndDateOneStr() {
        return endDateOneStr;
    }

    public void setEndDateOneStr(String endDateOneStr) {
        this.endDateOneStr = endDateOneStr;
    }

    public String getEatSecondMedicineStr() {
        return eatSecondMedicineStr;
    }

    public void setEatSecondMedicineStr(String eatSecondMedicineStr) {
        this.eatSecondMedicineStr = eatSecondMedicineStr;
    }

    public String getStartDateTwoStr() {
        return startDateTwoStr;
    }

    public void setStartDateTwoStr(String startDateTwoStr) {
        this.startDateTwoStr = startDateTwoStr;
    }

    public String getEndDateTwoStr() {
        return endDateTwoStr;
    }

    public void setEndDateTwoStr(String endDateTwoStr) {
        this.endDateTwoStr = endDateTwoStr;
    }

    public String getEatThreeMedicineStr() {
        return eatThreeMedicineStr;
    }

    public void setEatThreeMedicineStr(String eatThreeMedicineStr) {
        this.eatThreeMedicineStr = eatThreeMedicineStr;
    }

    public String getStartDateThreeStr() {
        return startDateThreeStr;
    }

    public void setStartDateThreeStr(String startDateThreeStr) {
        this.startDateThreeStr = startDateThreeStr;
    }

    public String getEndDateThreeStr() {
        return endDateThreeStr;
    }

    public void setEndDateThreeStr(String endDateThreeStr) {
        this.endDateThreeStr = endDateThreeStr;
    }

    public String getEatFourMedicineStr() {
        return eatFourMedicineStr;
    }

    public void setEatFourMedicineStr(String eatFourMedicineStr) {
        this.eatFourMedicineStr = eatFourMedicineStr;
    }

    public String getStartDateFourStr() {
        return startDateFourStr;
    }

    public void setStartDateFourStr(String startDateFourStr) {
        this.startDateFourStr = startDateFourStr;
    }

    public String getEndDateFourStr() {
        return endDateFourStr;
    }

    public void setEndDateFourStr(String endDateFourStr) {
        this.endDateFourStr = endDateFourStr;
    }

    public String getStartDateFiveStr() {
        return startDateFiveStr;
    }

    public void setStartDateFiveStr(String startDateFiveStr) {
        this.startDateFiveStr = startDateFiveStr;
    }

    public String getEndDateFiveStr() {
        return endDateFiveStr;
    }

    public void setEndDateFiveStr(String endDateFiveStr) {
        this.endDateFiveStr = endDateFiveStr;
    }

    /**
     * fiveDoseStr is the one value for group Five besides its start and end strings.
     */
    public String getFiveDoseStr() {
        return fiveDoseStr;
    }

    public void setFiveDoseStr(String fiveDoseStr) {
        this.fiveDoseStr = fiveDoseStr;
    }

    public String getLastTimeMedicineStr() {
        return lastTimeMedicineStr;
    }

    public void setLastTimeMedicineStr(String lastTimeMedicineStr) {
        this.lastTimeMedicineStr = lastTimeMedicineStr;
    }

    /**
     * Returns the stored string as it was set. No other field is consulted to produce it.
     */
    public String getUltimateCheckStr() {
        return ultimateCheckStr;
    }

    public void setUltimateCheckStr(String ultimateCheckStr) {
        this.ultimateCheckStr = ultimateCheckStr;
    }

    public String getFirstDoseStr() {
        return firstDoseStr;
    }

    public void setFirstDoseStr(String firstDoseStr) {
        this.firstDoseStr = firstDoseStr;
    }

    public String getSecondDoseStr() {
        return secondDoseStr;
    }

    public void setSecondDoseStr(String secondDoseStr) {
        this.secondDoseStr = secondDoseStr;
    }

    public String getThreeDoseStr() {
        return threeDoseStr;
    }

    public void setThreeDoseStr(String threeDoseStr) {
        this.threeDoseStr = threeDoseStr;
    }

    public String getFourDoseStr() {
        return fourDoseStr;
    }

    public void setFourDoseStr(String fourDoseStr) {
        this.fourDoseStr = fourDoseStr;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }
}
