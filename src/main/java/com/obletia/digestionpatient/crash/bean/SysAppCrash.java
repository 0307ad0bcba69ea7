/*
 * Plain serializable record of one app crash: device and OS details, the app name, the crash log
 * text, and who recorded it and when. AppInitializer fills it and turns it into JSON with Gson for
 * upload.
 */
package com.obletia.digestionpatient.crash.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * App停止异常对象
 */
public class SysAppCrash implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts instances written by other builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * fillDeviceInfo stores Build.MANUFACTURER here, the same value it puts in phoneType.
     */
    private String osCategory;
    /**
     * Filled as "SDK_INT: <n>, VERSION.RELEASE: <r>".
     */
    private String osVersion;
    /**
     * Package name, then an underscore, then a label from string resources, then the version name.
     */
    private String appName;
    /**
     * The whole crash file text, with its lines joined by CRLF.
     */
    private String crashInfo;
    private String phoneType;
    private String phoneModel;
    /**
     * Filled from the "mobile" value read through SpUtils preferences.
     */
    private String createPeople;
    /**
     * Set from DateUtil.getCurrentTimeStr() when the report is built; fillDeviceInfo leaves
     * createDate unset.
     */
    private String createDateStr;
    private Date createDate;
    /**
     * Carries the long comma-separated device description from buildDeviceInfoString.
     */
    private String remark;
    private String recordType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOsCategory() {
        return osCategory;
    }

    public void setOsCategory(String osCategory) {
        this.osCategory = osCategory;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getCreatePeople() {
        return createPeople;
    }

    public void setCreatePeople(String createPeople) {
        this.createPeople = createPeople;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Includes the full crashInfo text, so the result can be as long as the crash file.
        return "SysAppCrash{" +
                "id='" + id + '\'' +
                ", osCategory='" + osCategory + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appName='" + appName + '\'' +
                ", crashInfo='" + crashInfo + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", createPeople='" + createPeople + '\'' +
                ", createDateStr='" + createDateStr + '\'' +
                ", createDate=" + createDate +
                ", remark='" + remark + '\'' +
                ", recordType='" + recordType + '\'' +
                '}';
    }
}
