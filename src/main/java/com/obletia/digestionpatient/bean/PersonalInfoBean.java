/*
 * Pairs two count strings with a nested profile that holds a person's identity, contact, relation
 * and point details, all as plain strings behind getters and setters. Nothing is derived. Age is
 * stored beside birthday, and each code field sits beside its name field, all filled and changed
 * independently. Only the nested ProfileBean implements Serializable, which is why the import is
 * here. The outer holder does not, so only the profile on its own can go through Java
 * serialization.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class PersonalInfoBean {

    /**
     * followCount and collectCount are strings, so they need parsing before arithmetic; both are
     * null until set.
     */
    private String followCount;
    private String collectCount;
    private ProfileBean profile;

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Serializable with no declared serialVersionUID, so the runtime derives one from the class's
     * members. Adding or removing a field changes it, and data serialized before then fails to
     * read back with InvalidClassException.
     */
    public static class ProfileBean implements Serializable {

        private String id;
        private String patientAppId;
        private String name;
        private String sex;
        /**
         * age and birthday are separate. Setting birthday never recomputes age, so a caller
         * changing one must update the other.
         */
        private String age;
        private String birthday;
        private String avatar;
        private String idcardNo;
        private String mobile;
        /**
         * city and cityName are independent, as are relation and relationName. The codes and their
         * names are not linked here.
         */
        private String city;
        private String cityName;
        private String relation;
        private String relationName;
        private String tag;
        /**
         * isSelf is a String, not a boolean, so tests compare text. Any value, including null, is
         * accepted.
         */
        private String isSelf;
        /**
         * point is stored as text and never checked to be a number.
         */
        private String point;
        private String createDate;
        private String updateDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPatientAppId() {
            return patientAppId;
        }

        public void setPatientAppId(String patientAppId) {
            this.patientAppId = patientAppId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
