/*
 * Maps table USERS for ORMLite, one row per cached user with id, user name and password as
 * strings, keyed by ID.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseBean;

/**
 * 缓存信息的实体
 */

@DatabaseTable(tableName = "USERS")
public class UsersItem extends BaseBean {

	/**
	 * No-argument constructor that ORMLite uses to create an object for each row it reads;
	 * removing it breaks queries on this table.
	 */
	public UsersItem() {
	}

	/**
	 * Sets all three columns at once; each string is stored exactly as passed, with no checks or
	 * transformation here.
	 */
	public UsersItem(String id, String uSER_NAME, String pASSWORD) {
		super();
		ID = id;
		USER_NAME = uSER_NAME;
		PASSWORD = pASSWORD;
	}

	@DatabaseField(columnName = "ID", id = true)
	private String ID;
	@DatabaseField(columnName = "USER_NAME")
	private String USER_NAME;
	@DatabaseField(columnName = "PASSWORD")
	private String PASSWORD;

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		ID = id;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public void setPASSWORD(String pASSWORD) {
		PASSWORD = pASSWORD;
	}


}
