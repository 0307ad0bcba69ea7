/*
 * Pairs a creation date string with a nested patient that holds a name and an avatar, all kept as
 * plain text.
 */
package com.obletia.digestionpatient.bean;

public class GroupPatientDetailBean {

    private String createDate;
    /**
     * This is null when the input has no patient object, so getPatientUser().getName() throws
     * NullPointerException without a check.
     */
    private PatientUserBean patientUser;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public PatientUserBean getPatientUser() {
        return patientUser;
    }

    public void setPatientUser(PatientUserBean patientUser) {
        this.patientUser = patientUser;
    }

    /**
     * Like its outer class, this type is not Serializable.
     */
    public static class PatientUserBean {

        private String name;
        private String avatar;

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
    }
}
