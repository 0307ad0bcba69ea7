package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.c.e;
import com.j256.ormlite.h.a_2;
import com.obletia.digestionpatient.db.bean.base.BaseBean;

/**
 * 单码内容
 *
 */
@a_2(a = "GG_DMNR")
public class GG_DMNR extends BaseBean {

	/**
	 * 单码明码
	 */
	@e(a = "ID",f = true)
	private String id;
	/**
	 * 明码内容
	 */
	@e(a = "MC")
	private String mc;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

}
