/*
 * Groups one preparation record: an id, patient and gastroscopy ids, name and state strings, a
 * creation time as a Date and as text, four detail strings, and their typed counterparts, which
 * are a list of word entries, one mental entry and a list of image entries. Every accessor reads
 * or writes only its own field. Nothing here converts between the detail strings and the typed
 * fields, or between createTime and createTimeStr, so each pair holds only what callers set on it.
 * The class implements Serializable, and the GasPrepareDetailMentalBean in mental does too.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GasPrepareBean implements Serializable {


    private String id;
    private Date createTime;
    /**
     * The four detail strings are stored as given and never drive the typed fields. For example,
     * setGasPrepareDetailWordGson(text) leaves getWord() returning null until setWord is called.
     */
    private String gasPrepareDetailGson;
    private String gasPrepareDetailWordGson;
    private String gasPrepareDetailImgGson;
    private String gasPrepareDetailMentalGson;
    private String createTimeStr;
    /**
     * The list and the mental entry are stored by reference. Changing the list a caller passed in,
     * or the one a getter returned, changes this record's contents.
     */
    private List<GasPrepareDetailWordBean> word;
    private GasPrepareDetailMentalBean mental;
    private List<GasPrepareDetailImgBean> detailImg;
    /**
     * The field and its accessors use a lowercase i, as in getPatientid and setPatientid, and
     * serialized forms carry that exact field name.
     */
    private String patientid;
    private String gastroscopyId;
    private String medicalName;
    private String inspectionName;
    /**
     * inspectionState is a free string. Any value, including null, is accepted.
     */
    private String inspectionState;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * Changing createTimeStr leaves createTime untouched, and setting createTime does not fill
     * createTimeStr.
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getGasPrepareDetailGson() {
        return gasPrepareDetailGson;
    }

    public void setGasPrepareDetailGson(String gasPrepareDetailGson) {
        this.gasPrepareDetailGson = gasPrepareDetailGson;
    }

    public String getGasPrepareDetailWordGson() {
        return gasPrepareDetailWordGson;
    }

    public void setGasPrepareDetailWordGson(String gasPrepareDetailWordGson) {
        this.gasPrepareDetailWordGson = gasPrepareDetailWordGson;
    }

    public String getGasPrepareDetailImgGson() {
        return gasPrepareDetailImgGson;
    }

    public void setGasPrepareDetailImgGson(String gasPrepareDetailImgGson) {
        this.gasPrepareDetailImgGson = gasPrepareDetailImgGson;
    }

    public String getGasPrepareDetailMentalGson() {
        return gasPrepareDetailMentalGson;
    }

    public void setGasPrepareDetailMentalGson(String gasPrepareDetailMentalGson) {
        this.gasPrepareDetailMentalGson = gasPrepareDetailMentalGson;
    }

    public List<GasPrepareDetailWordBean> getWord() {
        return word;
    }

    public void setWord(List<GasPrepareDetailWordBean> word) {
        this.word = word;
    }

    /**
     * Returns null until setMental is called, because the field has no default.
     */
    public GasPrepareDetailMentalBean getMental() {
        return mental;
    }

    public void setMental(GasPrepareDetailMentalBean mental) {
        this.mental = mental;
    }

    public List<GasPrepareDetailImgBean> getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(List<GasPrepareDetailImgBean> detailImg) {
        this.detailImg = detailImg;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public String getInspectionState() {
        return inspectionState;
    }

    public void setInspectionState(String inspectionState) {
        this.inspectionState = inspectionState;
    }
}
