package com.obletia.digestionpatient.bean;

import io.realm.as;
import io.realm.bi;
import io.realm.internal.o;

import java.util.Date;

/**
 * Realm model with only the realmGet$ and realmSet$ accessors required by bi and no plain getters.
 * Its fields are public, and direct field access bypasses the proxy's overrides on a managed
 * object.
 */
public class PushMessageBean1 extends as implements bi {
    /**
     * Same proxy set-up as in PushMessageBean: d() runs only when the instance is of type o.
     */
    public PushMessageBean1() {
        // Realm proxy initialisation
        if (this instanceof o) {
            ((o) this).d();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$pushMessage() {
        return pushMessage;
    }

    @Override
    public Date realmGet$pushTime() {
        return pushTime;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$id(String s) {
        id = s;
    }

    @Override
    public void realmSet$pushMessage(String s) {
        pushMessage = s;
    }

    @Override
    public void realmSet$pushTime(Date date) {
        pushTime = date;
    }

    @Override
    public void realmSet$type(String s) {
        type = s;
    }

    public String id;

    public Date pushTime;

    public String type;

    public String pushMessage;
}
