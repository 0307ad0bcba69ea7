package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.c.e;
import com.j256.ormlite.h.a_2;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * 培训数据库视图
 */
@a_2(a = "EQP_JYXDL")
public class EQP_JYXDL extends BaseTable {
	
	/**
	 * serialVersionUID is pinned to 1, so serialized instances stay compatible as long as the
	 * field layout stays compatible; change it only on a breaking change.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 内镜
	 */
	@e(a = "ID_EQP_NZC")
	private String id_eqp_nzc;

	/**
	 * This may be null until the setter is called or the row is loaded.
	 */
	public String getId_eqp_nzc() {
		return id_eqp_nzc;
	}

	public void setId_eqp_nzc(String id_eqp_nzc) {
		this.id_eqp_nzc = id_eqp_nzc;
	}
}
