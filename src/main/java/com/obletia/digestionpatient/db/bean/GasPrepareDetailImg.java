/*
 * Maps one row of gas_prepare_detail_img through ORMLite annotations and inherits its id and
 * createtime columns from BaseTable. sort_no and times are stored exactly as given; nothing here
 * sorts the rows or counts the attempts.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * 准备记录的图片，通过prepareId属于gas_prepare
 */
@DatabaseTable(tableName = "gas_prepare_detail_img")
public class GasPrepareDetailImg extends BaseTable{
	/**
	 * gas_prepare Id
	 */
	@DatabaseField(columnName = "prepare_id")
	private String prepareId;
	/**
	 * 组中顺序
	 */
	@DatabaseField(columnName = "sort_no")
	private Integer sortNo;
	/**
	 * 图片地址
	 */
	@DatabaseField(columnName = "uri")
	private String uri;
	/**
	 * 第几次
	 */
	@DatabaseField(columnName = "times")
	private int times;
	public String getPrepareId() {
		return prepareId;
	}
	public void setPrepareId(String prepareId) {
		this.prepareId = prepareId;
	}
	/**
	 * sortNo is an Integer, so it can be null and leave its column empty, whereas times is an int
	 * that reads 0 until it is set.
	 */
	public Integer getSortNo() {
		return sortNo;
	}
	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
}
