/*
 * Maps table GG_DMNR for ORMLite as a key-to-text lookup: the ID column is the primary key and MC
 * holds the text stored under it.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseBean;

/**
 * 单码内容
 *
 */
@DatabaseTable(tableName = "GG_DMNR")
public class GG_DMNR extends BaseBean {

	/**
	 * 单码明码
	 */
	@DatabaseField(columnName = "ID", id = true)
	private String id;
	/**
	 * 明码内容
	 */
	@DatabaseField(columnName = "MC")
	private String mc;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	/**
	 * Final, so no subclass can change how the primary key is read or written; ORMLite itself
	 * reads and writes the annotated field.
	 */
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

}
