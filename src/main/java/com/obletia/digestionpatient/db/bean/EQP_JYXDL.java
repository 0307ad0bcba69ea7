/*
 * Maps one row of table EQP_JYXDL for ORMLite, adding a single string column, ID_EQP_NZC, to the
 * columns that BaseTable brings in.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * 培训数据库视图
 */
@DatabaseTable(tableName = "EQP_JYXDL")
public class EQP_JYXDL extends BaseTable {
	
	private static final long serialVersionUID = 1L;
	/*
	 * 内镜
	 */
	@DatabaseField(columnName = "ID_EQP_NZC")
	private String id_eqp_nzc;

	public String getId_eqp_nzc() {
		return id_eqp_nzc;
	}

	public void setId_eqp_nzc(String id_eqp_nzc) {
		this.id_eqp_nzc = id_eqp_nzc;
	}
}
