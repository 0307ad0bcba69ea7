/*
 * Maps table gas_prepare_detail_mental for ORMLite: one row of mental-state questionnaire answers
 * linked by prepare_id to a gas_prepare record. Each answer is a separate boxed Integer column,
 * and total_score is stored beside them as one more column. The accessors only pass values
 * through, so scoring, validation and any link between the items and the total live outside this
 * class.
 */
package com.obletia.digestionpatient.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obletia.digestionpatient.db.bean.base.BaseTable;

@DatabaseTable(tableName = "gas_prepare_detail_mental")
public class GasPrepareDetailMental extends BaseTable{
	/**
	 * 准备项id
	 */
	@DatabaseField(columnName = "prepare_id")
	private String prepareId;
	/**
	 * 紧张
	 */
	@DatabaseField(columnName = "nerves")
	private Integer nerves;
	/**
	 * 害怕
	 */
	@DatabaseField(columnName = "afraid")
	private Integer afraid;
	/**
	 * 烦恼
	 */
	@DatabaseField(columnName = "fret")
	private Integer fret;
	/**
	 * Like the commented items, these columns hold one Integer score each, with no range check in
	 * this class.
	 */
	@DatabaseField(columnName = "craze")
	private Integer craze;
	@DatabaseField(columnName = "happiness")
	private Integer happiness;
	@DatabaseField(columnName = "head_distress")
	private Integer headDistress;
	@DatabaseField(columnName = "sleepy")
	private Integer sleepy;
	/**
	 * 平静
	 */
	@DatabaseField(columnName = "peace")
	private Integer peace;
	/**
	 * 心跳
	 */
	@DatabaseField(columnName = "heart_beat")
	private Integer heartBeat;
	/**
	 * 晕眩
	 */
	@DatabaseField(columnName = "dizziness")
	private Integer dizziness;
	
	/**
	 * 晕倒
	 */
	@DatabaseField(columnName = "faint")
	private Integer faint;
	/**
	 * The Java field name easy_breath matches its column name, unlike the camel-case fields around
	 * it; ORMLite maps by the annotation, so the field name has no effect on the schema.
	 */
	@DatabaseField(columnName = "easy_breath")
	private Integer easy_breath;
	/**
	 * 手脚麻木
	 */
	@DatabaseField(columnName = "hand_numb")
	private Integer hand_numb;
	/**
	 * 消化不良
	 */
	@DatabaseField(columnName = "indigestion")
	private Integer indigestion;
	/**
	 * A boxed Integer means an item with no answer stays null rather than becoming 0. Callers that
	 * unbox it into an int get a NullPointerException on such rows.
	 */
	@DatabaseField(columnName = "pee")
	private Integer pee;
	/**
	 * 手心发热
	 */
	@DatabaseField(columnName = "handWarm")
	private Integer handWarm;
	/**
	 * 脸部发热
	 */
	@DatabaseField(columnName = "face_warm")
	private Integer faceWarm;
	/**
	 * 易入睡
	 */
	@DatabaseField(columnName = "easy_sleep")
	private Integer easySleep;
	/**
	 * 梦魇
	 */
	@DatabaseField(columnName = "nigtmare")
	private Integer nigtmare;
	/**
	 * 总分
	 */
	@DatabaseField(columnName = "total_score")
	private Integer total_score;
	/**
	 * prepare_id is a plain string, not an ORMLite foreign field, so deleting the gas_prepare row
	 * leaves these rows in place.
	 */
	public String getPrepareId() {
		return prepareId;
	}
	public void setPrepareId(String prepareId) {
		this.prepareId = prepareId;
	}
	public Integer getNerves() {
		return nerves;
	}
	public void setNerves(Integer nerves) {
		this.nerves = nerves;
	}
	public Integer getAfraid() {
		return afraid;
	}
	public void setAfraid(Integer afraid) {
		this.afraid = afraid;
	}
	public Integer getFret() {
		return fret;
	}
	public void setFret(Integer fret) {
		this.fret = fret;
	}
	public Integer getCraze() {
		return craze;
	}
	public void setCraze(Integer craze) {
		this.craze = craze;
	}
	public Integer getHappiness() {
		return happiness;
	}
	public void setHappiness(Integer happiness) {
		this.happiness = happiness;
	}
	public Integer getHeadDistress() {
		return headDistress;
	}
	public void setHeadDistress(Integer headDistress) {
		this.headDistress = headDistress;
	}
	public Integer getSleepy() {
		return sleepy;
	}
	public void setSleepy(Integer sleepy) {
		this.sleepy = sleepy;
	}
	public Integer getPeace() {
		return peace;
	}
	public void setPeace(Integer peace) {
		this.peace = peace;
	}
	public Integer getHeartBeat() {
		return heartBeat;
	}
	public void setHeartBeat(Integer heartBeat) {
		this.heartBeat = heartBeat;
	}
	public Integer getDizziness() {
		return dizziness;
	}
	public void setDizziness(Integer dizziness) {
		this.dizziness = dizziness;
	}
	public Integer getFaint() {
		return faint;
	}
	public void setFaint(Integer faint) {
		this.faint = faint;
	}
	public Integer getEasy_breath() {
		return easy_breath;
	}
	public void setEasy_breath(Integer easy_breath) {
		this.easy_breath = easy_breath;
	}
	public Integer getHand_numb() {
		return hand_numb;
	}
	public void setHand_numb(Integer hand_numb) {
		this.hand_numb = hand_numb;
	}
	public Integer getIndigestion() {
		return indigestion;
	}
	public void setIndigestion(Integer indigestion) {
		this.indigestion = indigestion;
	}
	public Integer getPee() {
		return pee;
	}
	public void setPee(Integer pee) {
		this.pee = pee;
	}
	public Integer getHandWarm() {
		return handWarm;
	}
	public void setHandWarm(Integer handWarm) {
		this.handWarm = handWarm;
	}
	public Integer getFaceWarm() {
		return faceWarm;
	}
	public void setFaceWarm(Integer faceWarm) {
		this.faceWarm = faceWarm;
	}
	public Integer getEasySleep() {
		return easySleep;
	}
	public void setEasySleep(Integer easySleep) {
		this.easySleep = easySleep;
	}
	public Integer getNigtmare() {
		return nigtmare;
	}
	public void setNigtmare(Integer nigtmare) {
		this.nigtmare = nigtmare;
	}
	public Integer getTotal_score() {
		return total_score;
	}
	public void setTotal_score(Integer total_score) {
		this.total_score = total_score;
	}
	
	
}
