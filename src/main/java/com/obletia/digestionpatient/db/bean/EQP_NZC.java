/*
 * Maps rows of table EQP_NZC for ORMLite, holding two string reference columns, ID_EQP_LINE and
 * ID_EQP_GAN, beside the columns BaseTable supplies. Neither column carries a foreign-key option,
 * so ORMLite only stores the raw id strings and never loads the referenced rows.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * 内镜
 */
@DatabaseTable(tableName = "EQP_NZC")
public class EQP_NZC extends BaseTable {

	private static final long serialVersionUID = 1L;
	/*
	 * 管线服务器
	 */
	@DatabaseField(columnName = "ID_EQP_LINE")
	private String id_eqp_line;
	/*
	 * 主机
	 */
	@DatabaseField(columnName = "ID_EQP_GAN")
	private String id_eqp_gan;


	public String getId_eqp_line() {
		return id_eqp_line;
	}

	public void setId_eqp_line(String id_eqp_line) {
		this.id_eqp_line = id_eqp_line;
	}

	public String getId_eqp_gan() {
		return id_eqp_gan;
	}

	public void setId_eqp_gan(String id_eqp_gan) {
		this.id_eqp_gan = id_eqp_gan;
	}
}
