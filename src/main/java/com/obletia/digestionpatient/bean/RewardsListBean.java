/*
 * Holds one reward entry as three strings: a doctor name, a date and an amount, with no checks.
 */
package com.obletia.digestionpatient.bean;

public class RewardsListBean {

    private String doctorName;
    private String rewardDate;
    /**
     * amount is text, so sums need parsing; it is null until set.
     */
    private String amount;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getRewardDate() {
        return rewardDate;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
