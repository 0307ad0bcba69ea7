/*
 * Maps one row of table GIS_RWJL for ORMLite as twelve string columns, one of which, ID, is the
 * primary key. It extends BaseBean rather than BaseTable, so it declares its own key field. Every
 * getter and setter passes its field through unchanged, with no checks or conversion.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseBean;

/**
 * 任务交接
 * 
 */
@DatabaseTable(tableName = "GIS_RWJL")
public class GIS_RWJL extends BaseBean {

	/**
	 * Primary key, so ORMLite uses it for queryForId, update and delete; two objects with the same
	 * ID address the same row, and a null ID cannot be updated or deleted by id.
	 */
	@DatabaseField(columnName = "ID", id = true)
	private String ID;
	@DatabaseField(columnName = "RWBH")
	private String RWBH;
	@DatabaseField(columnName = "RWMC")
	private String RWMC;
	@DatabaseField(columnName = "TQID")
	private String  TQID;
	@DatabaseField(columnName = "TQMC")
	private String TQMC;
	@DatabaseField(columnName = "LQRID")
	private String LQRID;
	@DatabaseField(columnName = "LQRMC")
	private String LQRMC;
	/**
	 * LQSJ, KSSJ and JSSJ are plain strings, so no date format is enforced here and any ordering
	 * or comparison on them is textual.
	 */
	@DatabaseField(columnName = "LQSJ")
	private String LQSJ;
	@DatabaseField(columnName = "KSSJ")
	private String KSSJ;
	@DatabaseField(columnName = "JSSJ")
	private String JSSJ;
	@DatabaseField(columnName = "BEIZ")
	private String BEIZ;
	/**
	 * ZT is a free string column; nothing in this class limits which values it may hold.
	 */
	@DatabaseField(columnName = "ZT")
	private String ZT;
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getRWBH() {
		return RWBH;
	}
	public void setRWBH(String rWBH) {
		RWBH = rWBH;
	}
	public String getRWMC() {
		return RWMC;
	}
	public void setRWMC(String rWMC) {
		RWMC = rWMC;
	}
	public String getTQID() {
		return TQID;
	}
	public void setTQID(String tQID) {
		TQID = tQID;
	}
	public String getTQMC() {
		return TQMC;
	}
	public void setTQMC(String tQMC) {
		TQMC = tQMC;
	}
	public String getLQRID() {
		return LQRID;
	}
	public void setLQRID(String lQRID) {
		LQRID = lQRID;
	}
	public String getLQRMC() {
		return LQRMC;
	}
	public void setLQRMC(String lQRMC) {
		LQRMC = lQRMC;
	}
	public String getLQSJ() {
		return LQSJ;
	}
	public void setLQSJ(String lQSJ) {
		LQSJ = lQSJ;
	}
	public String getKSSJ() {
		return KSSJ;
	}
	public void setKSSJ(String kSSJ) {
		KSSJ = kSSJ;
	}
	public String getJSSJ() {
		return JSSJ;
	}
	public void setJSSJ(String jSSJ) {
		JSSJ = jSSJ;
	}
	public String getBEIZ() {
		return BEIZ;
	}
	public void setBEIZ(String bEIZ) {
		BEIZ = bEIZ;
	}
	
	
	
}
