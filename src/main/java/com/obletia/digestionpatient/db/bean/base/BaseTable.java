/*
 * Gives the table classes that extend it an ORMLite string primary key id and a createtime column.
 */
package com.obletia.digestionpatient.db.bean.base;

import com.j256.ormlite.field.DatabaseField;

/**
 * 数据表基类：主键id和创建时间
 */
public class BaseTable extends BaseBean {

	/**
	 * Marked id = true rather than generated, so the key is whatever setId stored, and it must be
	 * set before a row is created.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "createtime")
	private String createtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
