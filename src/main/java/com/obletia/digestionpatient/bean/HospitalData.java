/*
 * Bundles one hospital's details, an isBlack flag and a list of hospital entries; isBlack is a
 * primitive that reads false when absent, and the accessor names getIsBlack and setIsBlack don't
 * affect field-based mapping.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class HospitalData {

    private HospitalInfo hospital;
    private boolean isBlack;
    private List<HospitalBean> records;

    public HospitalInfo getHospital() {
        return hospital;
    }

    public void setHospital(HospitalInfo hospital) {
        this.hospital = hospital;
    }

    public boolean getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public List<HospitalBean> getRecords() {
        return records;
    }

    public void setRecords(List<HospitalBean> records) {
        this.records = records;
    }
}
