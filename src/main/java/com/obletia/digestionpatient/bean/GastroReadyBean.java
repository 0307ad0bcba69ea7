/*
 * Wraps a list of records, each naming an id, type, hospital, office, status label and check time
 * as strings; the outer class adds nothing but the list.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class GastroReadyBean {

    /**
     * This is null when the input lacks records, so callers must check before iterating; an empty
     * list and a missing list are different cases.
     */
    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public static class RecordsEntity {

        private String gastroscopyId;
        private String type;
        private String hospitalName;
        private String officeName;
        /**
         * statusName is display text, so any branching on it compares strings, and a change in
         * wording changes which branch is taken.
         */
        private String statusName;
        /**
         * checkTime is a raw string; text order matches time order only for fixed-width formats,
         * so parse it before sorting by time.
         */
        private String checkTime;

        public String getGastroscopyId() {
            return gastroscopyId;
        }

        public void setGastroscopyId(String gastroscopyId) {
            this.gastroscopyId = gastroscopyId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }
}
