/*
 * Realm-backed model for one received push message, with its title, content, parameters, target
 * user ids, push type, message type and creation time, all as Strings. Each public getter and
 * setter delegates to the matching realmGet$ or realmSet$ method instead of touching the field, so
 * the same calls work whether the object is a plain instance or a Realm-managed proxy.
 */
package com.obletia.digestionpatient.bean;

import io.realm.RealmObject;

public class PushMessageBean extends RealmObject {
    /**
     * Unlike the other six fields, createDate is public, so code can read or assign it directly
     * and skip realmGet$createDate and realmSet$createDate; use the getter and setter so that
     * access stays uniform.
     */
    public String createDate; //创建时间
    private String msgTitle;  //消息标题
    private String msgContent; //消息内容
    private String params;  //参数
    private String userIds;  //用户id
    private String pushType; //推送的类别
    private String msgType; //消息类别

    /**
     * Keep the getters and setters thin: their delegation to realmGet$ and realmSet$ is what lets
     * an overriding proxy supply stored values, and reading the fields directly here would bypass
     * that override.
     */
    public String getCreateDate() {
        return realmGet$createDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$createDate(createDate);
    }

    public String getMsgTitle() {
        return realmGet$msgTitle();
    }

    public void setMsgTitle(String msgTitle) {
        realmSet$msgTitle(msgTitle);
    }

    public String getMsgContent() {
        return realmGet$msgContent();
    }

    public void setMsgContent(String msgContent) {
        realmSet$msgContent(msgContent);
    }

    public String getParams() {
        return realmGet$params();
    }

    public void setParams(String params) {
        realmSet$params(params);
    }

    public String getUserIds() {
        return realmGet$userIds();
    }

    public void setUserIds(String userIds) {
        realmSet$userIds(userIds);
    }

    public String getPushType() {
        return realmGet$pushType();
    }

    public void setPushType(String pushType) {
        realmSet$pushType(pushType);
    }

    public String getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(String msgType) {
        realmSet$msgType(msgType);
    }

    /**
     * The realmGet$ and realmSet$ methods only touch the fields of this unmanaged object; a proxy
     * subclass replaces them.
     */
    public String realmGet$createDate() {
        return createDate;
    }

    public String realmGet$msgContent() {
        return msgContent;
    }

    public String realmGet$msgTitle() {
        return msgTitle;
    }

    public String realmGet$msgType() {
        return msgType;
    }

    public String realmGet$params() {
        return params;
    }

    public String realmGet$pushType() {
        return pushType;
    }

    public String realmGet$userIds() {
        return userIds;
    }

    public void realmSet$createDate(String s) {
        this.createDate = s;
    }

    public void realmSet$msgContent(String s) {
        this.msgContent = s;
    }

    public void realmSet$msgTitle(String s) {
        this.msgTitle = s;
    }

    public void realmSet$msgType(String s) {
        this.msgType = s;
    }

    public void realmSet$params(String s) {
        this.params = s;
    }

    public void realmSet$pushType(String s) {
        this.pushType = s;
    }

    public void realmSet$userIds(String s) {
        this.userIds = s;
    }
}
