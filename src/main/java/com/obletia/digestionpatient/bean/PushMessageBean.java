package com.obletia.digestionpatient.bean;

import io.realm.as;
import io.realm.bk;
import io.realm.internal.o;

/**
 * Realm model for a received push message. Each public getter and setter goes through the
 * realmGet$ and realmSet$ methods so that a Realm-managed proxy subclass can override them and
 * read or write the database instead of the plain fields.
 */
public class PushMessageBean extends as implements bk {
    /**
     * createDate is public, unlike the other fields. Reading it directly skips
     * realmGet$createDate, so on a managed object it may not reflect the stored value.
     */
    public String createDate; //创建时间
    private String msgTitle;  //消息标题
    private String msgContent; //消息内容
    private String params;  //参数
    private String userIds;  //用户id
    private String pushType; //推送的类别
    private String msgType; //消息类别

    /**
     * When the instance is the generated proxy type o, d() is called on construction for Realm's
     * setup; a plain unmanaged instance skips this step.
     */
    public PushMessageBean() {
        // Realm proxy initialisation
        if (this instanceof o) {
            ((o) this).d();
        }
    }

    /**
     * Use these accessors rather than the fields, so that the proxy's overrides of the realmGet$
     * and realmSet$ methods take effect.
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
     * subclass replaces them. Their names must keep the realmGet$ and realmSet$ pattern to satisfy
     * interface bk.
     */
    @Override
    public String realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$msgContent() {
        return msgContent;
    }

    @Override
    public String realmGet$msgTitle() {
        return msgTitle;
    }

    @Override
    public String realmGet$msgType() {
        return msgType;
    }

    @Override
    public String realmGet$params() {
        return params;
    }

    @Override
    public String realmGet$pushType() {
        return pushType;
    }

    @Override
    public String realmGet$userIds() {
        return userIds;
    }

    @Override
    public void realmSet$createDate(String s) {
        this.createDate = s;
    }

    @Override
    public void realmSet$msgContent(String s) {
        this.msgContent = s;
    }

    @Override
    public void realmSet$msgTitle(String s) {
        this.msgTitle = s;
    }

    @Override
    public void realmSet$msgType(String s) {
        this.msgType = s;
    }

    @Override
    public void realmSet$params(String s) {
        this.params = s;
    }

    @Override
    public void realmSet$pushType(String s) {
        this.pushType = s;
    }

    @Override
    public void realmSet$userIds(String s) {
        this.userIds = s;
    }
}
