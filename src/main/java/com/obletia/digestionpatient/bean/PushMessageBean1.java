package com.obletia.digestionpatient.bean;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm model with only the realmGet$ and realmSet$ accessors and no plain getters.
 * Its fields are public, and direct field access bypasses the proxy's overrides on a managed
 * object.
 */
public class PushMessageBean1 extends RealmObject {
    public String realmGet$id() {
        return id;
    }

    public String realmGet$pushMessage() {
        return pushMessage;
    }

    public Date realmGet$pushTime() {
        return pushTime;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$id(String s) {
        id = s;
    }

    public void realmSet$pushMessage(String s) {
        pushMessage = s;
    }

    public void realmSet$pushTime(Date date) {
        pushTime = date;
    }

    public void realmSet$type(String s) {
        type = s;
    }

    public String id;

    public Date pushTime;

    public String type;

    public String pushMessage;
}
