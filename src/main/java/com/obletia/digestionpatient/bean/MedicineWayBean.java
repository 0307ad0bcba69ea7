/*
 * Holds one medication route entry as eight String fields: the current and earlier counts, the
 * earlier date, a forward time and an interval. The values stay raw text, so any arithmetic on the
 * counts or times needs parsing by the caller, and the bean accepts non-numeric text.
 */
package com.obletia.digestionpatient.bean;

public class MedicineWayBean {
    private String nowNumber;
    private String wayName;
    private String id;
    private String type;
    private String beforeNumber;
    private String beforeDate;
    private String forwardTime;
    private String intervalTime;

    /**
     * This is the only constructor, so Java adds no no-argument one. All eight parameters are
     * Strings, so passing them in the wrong order still compiles and silently stores values in the
     * wrong fields.
     */
    public MedicineWayBean(String nowNumber, String wayName, String id, String type, String beforeNumber, String beforeDate, String forwardTime, String intervalTime) {
        this.nowNumber = nowNumber;
        this.wayName = wayName;
        this.id = id;
        this.type = type;
        this.beforeNumber = beforeNumber;
        this.beforeDate = beforeDate;
        this.forwardTime = forwardTime;
        this.intervalTime = intervalTime;
    }
    /**
     * intervalTime, like every other field, can still be changed after construction; no part of
     * the bean is immutable.
     */
    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getNowNumber() {
        return nowNumber;
    }

    public void setNowNumber(String nowNumber) {
        this.nowNumber = nowNumber;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBeforeNumber() {
        return beforeNumber;
    }

    public void setBeforeNumber(String beforeNumber) {
        this.beforeNumber = beforeNumber;
    }

    public String getBeforeDate() {
        return beforeDate;
    }

    public void setBeforeDate(String beforeDate) {
        this.beforeDate = beforeDate;
    }

    public String getForwardTime() {
        return forwardTime;
    }

    public void setForwardTime(String forwardTime) {
        this.forwardTime = forwardTime;
    }
}
