/*
 * Maps table gas_prepare_detail_word for ORMLite. Each row holds one text answer for a gas_prepare
 * record, grouped by word_type and ordered within its group by sort_no. dose_time is stored next
 * to the content as a string.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

@DatabaseTable(tableName = "gas_prepare_detail_word")
public class GasPrepareDetailWord extends BaseTable{
	/**
	 * gas_prepare Id
	 */
	@DatabaseField(columnName = "prepare_id")
	private String prepareId;
	/**
	 * 问答项类别
	 */
	@DatabaseField(columnName = "word_type")
	private String wordType;
	/**
	 * 组中顺序
	 */
	@DatabaseField(columnName = "sort_no")
	private Integer sortNo;
	/**
	 * 内容
	 */
	@DatabaseField(columnName = "content")
	private String content;
	/**
	 * 时间
	 */
	@DatabaseField(columnName = "dose_time")
	private String doseTime;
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
	/**
	 * sortNo gives the order within one prepareId and wordType group. Nothing here keeps it unique
	 * or gap-free, so readers should sort by it rather than rely on row order. It is null when
	 * unset.
	 */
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
	/**
	 * doseTime is kept as text, so no time format is enforced here.
	 */
	public String getDoseTime() {
		return doseTime;
	}
	public void setDoseTime(String doseTime) {
		this.doseTime = doseTime;
	}
	
}
