/*
 * Describes one image entry tied to a prepareId, with order, count, description, score, link and
 * creation time; it is Serializable, and every field type it holds is Serializable too.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Date;

public class GasPrepareDetailImgBean implements Serializable {

    private String id;
    private String prepareId;
    /**
     * sortNo and times are boxed Integers that stay null when absent; unboxing null into an int
     * throws NullPointerException, so sorting by sortNo must handle that case.
     */
    private Integer sortNo;
    private Integer times;
    private String discribe;
    private String score;
    private String uri;
    /**
     * createTime and createTimeStr are set independently and nothing keeps them in step; the
     * getter returns the stored Date itself, so changing that Date changes this bean.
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

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
