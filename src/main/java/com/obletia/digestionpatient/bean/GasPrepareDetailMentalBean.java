/*
 * Stores one mental-state record: twenty integer item scores, a totalScore, a prepareId string
 * that refers to a preparation record, and a creation time as a Date and as text. Each accessor
 * reads or writes only its own field, with no range check and no calculation. Unset scores read as
 * 0, and totalScore is stored on its own rather than summed from the items. The class implements
 * Serializable, and GasPrepareBean holds an instance of it in its mental field.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Date;

public class GasPrepareDetailMentalBean implements Serializable {
    /**
     * 主键id
     **/
    private String id;
    /**
     * 紧张
     **/
    private int nerves;
    /**
     * 恐惧
     **/
    private int afraid;
    /**
     * 烦躁
     **/
    private int fret;
    /**
     * 狂躁
     **/
    private int craze;
    /**
     * 高兴
     **/
    private int happiness;
    /**
     * 手抖
     **/
    private int handShaking;
    /**
     * 头痛
     **/
    private int headache;
    /**
     * 易疲劳
     **/
    private int tiredEasily;
    /**
     * 易静坐
     **/
    private int easySitStill;
    /**
     * 心跳
     **/
    private int heartBeat;
    /**
     * 头昏
     **/
    private int headDistress;
    /**
     * 昏厥
     **/
    private int faint;
    /**
     * 易喘
     **/
    private int easyBreath;
    /**
     * 手脚麻木
     **/
    private int handNumb;
    /**
     * 胃腹 不适
     **/
    private int stomachacheIndigestion;
    /**
     * 尿频
     **/
    private int urinateFrequently;
    /**
     * 手暖
     **/
    private int handWarm;
    /**
     * 脸烘
     **/
    private int faceWarm;
    /**
     * 易入睡
     **/
    private int easySleep;
    /**
     * 多梦
     **/
    private int nightmares;
    /**
     * 总分
     **/
    private int totalScore;
    /**
     * 关联准备情况id
     **/
    private String prepareId;
    /**
     * 创建日期
     **/
    private Date createTime;
    /**
     * 创建日期String
     **/
    private String createTimeStr;

    /**
     * The text form of the creation time is separate from createTime, and setting either leaves
     * the other unchanged.
     */
    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * prepareId is only a string. No check here ties it to an existing GasPrepareBean id.
     */
    public String getPrepareId() {
        return prepareId;
    }

    public void setPrepareId(String prepareId) {
        this.prepareId = prepareId;
    }

    /**
     * Returns null until setId is called, because the field has no default.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * An item never set reads 0 here, which looks the same as an explicit score of 0. The other
     * nineteen item getters behave the same way.
     */
    public int getNerves() {
        return nerves;
    }

    /**
     * Stores any int. Negative or very large scores are accepted as given, and no bound is
     * enforced by this setter or any other item setter.
     */
    public void setNerves(int nerves) {
        this.nerves = nerves;
    }

    public int getAfraid() {
        return afraid;
    }

    public void setAfraid(int afraid) {
        this.afraid = afraid;
    }

    public int getFret() {
        return fret;
    }

    public void setFret(int fret) {
        this.fret = fret;
    }

    public int getCraze() {
        return craze;
    }

    public void setCraze(int craze) {
        this.craze = craze;
    }

    public int getHappiness() {
        return happiness;
    }

    public void setHappiness(int happiness) {
        this.happiness = happiness;
    }

    public int getHandShaking() {
        return handShaking;
    }

    public void setHandShaking(int handShaking) {
        this.handShaking = handShaking;
    }

    public int getHeadache() {
        return headache;
    }

    public void setHeadache(int headache) {
        this.headache = headache;
    }

    public int getTiredEasily() {
        return tiredEasily;
    }

    public void setTiredEasily(int tiredEasily) {
        this.tiredEasily = tiredEasily;
    }

    public int getEasySitStill() {
        return easySitStill;
    }

    public void setEasySitStill(int easySitStill) {
        this.easySitStill = easySitStill;
    }

    public int getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    public int getHeadDistress() {
        return headDistress;
    }

    public void setHeadDistress(int headDistress) {
        this.headDistress = headDistress;
    }

    public int getFaint() {
        return faint;
    }

    public void setFaint(int faint) {
        this.faint = faint;
    }

    public int getEasyBreath() {
        return easyBreath;
    }

    public void setEasyBreath(int easyBreath) {
        this.easyBreath = easyBreath;
    }

    public int getHandNumb() {
        return handNumb;
    }

    public void setHandNumb(int handNumb) {
        this.handNumb = handNumb;
    }

    public int getStomachacheIndigestion() {
        return stomachacheIndigestion;
    }

    public void setStomachacheIndigestion(int stomachacheIndigestion) {
        this.stomachacheIndigestion = stomachacheIndigestion;
    }

    public int getUrinateFrequently() {
        return urinateFrequently;
    }

    public void setUrinateFrequently(int urinateFrequently) {
        this.urinateFrequently = urinateFrequently;
    }

    public int getHandWarm() {
        return handWarm;
    }

    public void setHandWarm(int handWarm) {
        this.handWarm = handWarm;
    }

    public int getFaceWarm() {
        return faceWarm;
    }

    public void setFaceWarm(int faceWarm) {
        this.faceWarm = faceWarm;
    }

    public int getEasySleep() {
        return easySleep;
    }

    public void setEasySleep(int easySleep) {
        this.easySleep = easySleep;
    }

    public int getNightmares() {
        return nightmares;
    }

    public void setNightmares(int nightmares) {
        this.nightmares = nightmares;
    }

    /**
     * Returns only the value last passed to setTotalScore. For example, on a new bean,
     * setNerves(3) and setAfraid(2) still leave getTotalScore() at 0.
     */
    public int getTotalScore() {
        return totalScore;
    }

    /**
     * The item scores are not summed here or anywhere in the class, so a caller that changes an
     * item must also set the total to keep the two consistent.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Returns null until setCreateTime is called.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * The output lists id, all twenty item scores and totalScore, but it omits prepareId,
     * createTime and createTimeStr.
     */
    @Override
    public String toString() {
        // On a fresh bean this prints id='null' followed by nerves=0 and every other score as 0,
        // ending with totalScore=0.
        return "GasPrepareDetailMentalBean{" +
                "id='" + id + '\'' +
                ", nerves=" + nerves +
                ", afraid=" + afraid +
                ", fret=" + fret +
                ", craze=" + craze +
                ", happiness=" + happiness +
                ", handShaking=" + handShaking +
                ", headache=" + headache +
                ", tiredEasily=" + tiredEasily +
                ", easySitStill=" + easySitStill +
                ", heartBeat=" + heartBeat +
                ", headDistress=" + headDistress +
                ", faint=" + faint +
                ", easyBreath=" + easyBreath +
                ", handNumb=" + handNumb +
                ", stomachacheIndigestion=" + stomachacheIndigestion +
                ", urinateFrequently=" + urinateFrequently +
                ", handWarm=" + handWarm +
                ", faceWarm=" + faceWarm +
                ", easySleep=" + easySleep +
                ", nightmares=" + nightmares +
                ", totalScore=" + totalScore +
                '}';
    }
}
