/*
 * Describes one text entry tied to a prepareId, with a type, order, content, dose time and
 * creation time; it follows the image entry bean's shape but carries content instead of a link.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Date;

public class GasPrepareDetailWordBean implements Serializable {

    private String id;
    private String prepareId;
    private String wordType;
    /**
     * sortNo is a boxed Integer and may be null, while doseTime is a primitive int that reads 0
     * when absent, so a 0 there can't be told apart from a missing value.
     */
    private Integer sortNo;
    private String content;
    private int doseTime;
    /**
     * The Date and its string form are stored separately and are never synced.
     */
    private Date createTime;
    private String createTimeStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrepareId() {
        return prepareId;
    }

    public void setPrepareId(String prepareId) {
        this.prepareId = prepareId;
    }

    public String getWordType() {
        return wordType;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDoseTime() {
        return doseTime;
    }

    public void setDoseTime(int doseTime) {
        this.doseTime = doseTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
