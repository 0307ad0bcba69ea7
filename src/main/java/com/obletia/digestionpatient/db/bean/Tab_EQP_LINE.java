/*
 * Maps table EQP_LINE for ORMLite as one line segment: start and end coordinates, length, angle,
 * the devices at each end, and creation data. The coordinates are stored as strings, and the
 * getDouble helpers parse them into numbers on each call. The class overrides the createtime
 * accessors that BaseTable declares, so this class's own CREATETIME field serves callers that use
 * either type.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

/**
 * 管线
 */
@DatabaseTable(tableName = "EQP_LINE")
public class Tab_EQP_LINE extends BaseTable {

	private static final long serialVersionUID = 1L;
	/*
	 * 座标信息
	 */
	@DatabaseField(columnName = "COORDINATEINFO")
	private String coordinateinfo;
	/*
	 * 起点座标
	 */
	@DatabaseField(columnName = "STARTX")
	private String startx;
	/**
	 * Each coordinate column is stored as text, so any numeric check happens only when one of the
	 * getDouble helpers parses it.
	 */
	@DatabaseField(columnName = "STARTY")
	private String starty;
	/*
	 * 终点座标
	 */
	@DatabaseField(columnName = "ENDX")
	private String endx;
	@DatabaseField(columnName = "ENDY")
	private String endy;
	/*
	 * 长度
	 */
	@DatabaseField(columnName = "LENGTH")
	private Double length;
	/*
	 * 角度
	 */
	@DatabaseField(columnName = "ANGLE")
	private Double angle;
	/*
	 * 起点设备
	 */
	@DatabaseField(columnName = "STARTDEVICE")
	private String startdevice;
	/*
	 * 起点设备类型
	 */
	@DatabaseField(columnName = "STARTDEVICETYPE")
	private String startdevicetype;
	/*
	 * 终点设备
	 */
	@DatabaseField(columnName = "ENDDEVICE")
	private String enddevice;

	/*
	 * 终点设备类型
	 */
	@DatabaseField(columnName = "ENDDEVICETYPE")
	private String enddevicetype;
	/*
	 * 创建人ID
	 */
	@DatabaseField(columnName = "CREATERID")
	private String createrid;
	/*
	 * 创建时间
	 */
	@DatabaseField(columnName = "CREATETIME")
	private String createtime;
	
	/**
	 * TYPELINE is a free string column with no default.
	 */
	@DatabaseField(columnName = "TYPELINE")
	private String typeline;

	public String getCoordinateinfo() {
		return coordinateinfo;
	}

	public void setCoordinateinfo(String coordinateinfo) {
		this.coordinateinfo = coordinateinfo;
	}

	public String getStartx() {
		return startx;
	}

	/**
	 * Parses the stored text with Double.valueOf on each call, so "116.40" gives 116.4.
	 * Surrounding whitespace is accepted, but a null coordinate throws NullPointerException and
	 * non-numeric text throws NumberFormatException.
	 */
	public Double getDoubleStartX() {
		return Double.valueOf(getStartx());
	}

	public String getTypeline() {
		return typeline;
	}

	public void setTypeline(String typeline) {
		this.typeline = typeline;
	}

	public void setStartx(String startx) {
		this.startx = startx;
	}

	public String getStarty() {
		return starty;
	}

	/**
	 * Same parsing as getDoubleStartX, applied to STARTY.
	 */
	public Double getDoubleStartY() {
		return Double.valueOf(getStarty());
	}

	public void setStarty(String starty) {
		this.starty = starty;
	}

	public String getEndx() {
		return endx;
	}

	/**
	 * Same parsing as getDoubleStartX, applied to ENDX.
	 */
	public Double getDoubleEndX() {
		return Double.valueOf(getEndx());
	}

	public void setEndx(String endx) {
		this.endx = endx;
	}

	public String getEndy() {
		return endy;
	}

	/**
	 * Same parsing as getDoubleStartX, applied to ENDY.
	 */
	public Double getDoubleEndY() {
		return Double.valueOf(getEndy());
	}

	public void setEndy(String endy) {
		this.endy = endy;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getAngle() {
		return angle;
	}

	public void setAngle(Double angle) {
		this.angle = angle;
	}

	public String getStartdevice() {
		return startdevice;
	}

	public void setStartdevice(String startdevice) {
		this.startdevice = startdevice;
	}

	public String getStartdevicetype() {
		return startdevicetype;
	}

	public void setStartdevicetype(String startdevicetype) {
		this.startdevicetype = startdevicetype;
	}

	public String getEnddevice() {
		return enddevice;
	}

	public void setEnddevice(String enddevice) {
		this.enddevice = enddevice;
	}

	public String getEnddevicetype() {
		return enddevicetype;
	}

	public void setEnddevicetype(String enddevicetype) {
		this.enddevicetype = enddevicetype;
	}

	public String getCreaterid() {
		return createrid;
	}

	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}

	/**
	 * Overrides BaseTable's accessor, so a caller holding a BaseTable reference reads this class's
	 * CREATETIME field.
	 */
	@Override
	public String getCreatetime() {
		return createtime;
	}

	@Override
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
