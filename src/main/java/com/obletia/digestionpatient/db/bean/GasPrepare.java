/*
 * Maps table gas_prepare for ORMLite, one row per preparation record for a patient and a
 * gastroscopy, with the drug name, check name and check state as text. Its row id is inherited
 * from BaseTable, and the prepare_id columns of gas_prepare_detail_mental and
 * gas_prepare_detail_word point back to it.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * Lower-case table name, unlike the upper-case tables in this package, so queries written by hand
 * must use it exactly as given.
 */
@DatabaseTable(tableName = "gas_prepare")
public class GasPrepare extends BaseTable{
	/**
	 * 患者id
	 */
	@DatabaseField(columnName = "patient_id")
	private String patientid;
	/**
	 * 胃镜Id
	 */
	@DatabaseField(columnName = "gastroscopy_id")
	private String gastroscopyId;
	/**
	 * 药物名称
	 */
	@DatabaseField(columnName = "medical_name")
	private String medicalName;
	/**
	 * 检查名称
	 */
	@DatabaseField(columnName = "inspection_name")
	private String inspectionName;
	/**
	 * 检查状态
	 */
	@DatabaseField(columnName = "inspection_state")
	private String inspectionState;

	/**
	 * patient_id and gastroscopy_id are plain string columns with no foreign-key option, so
	 * ORMLite neither checks nor loads the related rows.
	 */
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

	/**
	 * The state is free text; this class sets no default, so a new object stores null until it is
	 * set.
	 */
	public String getInspectionState() {
		return inspectionState;
	}

	public void setInspectionState(String inspectionState) {
		this.inspectionState = inspectionState;
	}
	
	
}
