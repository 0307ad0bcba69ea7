/*
 * Static helpers that read and write string-keyed entries of the shared consultation map, so code
 * in this package reaches BaseActivity.globalData through one place.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import com.obletia.digestionpatient.ui.base.BaseActivity;

/**
 * The consultation request being filled in; its fields live in BaseActivity.globalData, which
 * the later consult screens fill too and ServiceSelectActivity submits.
 */
class ConsultRequest {

    static void put(String key, String value) {
        BaseActivity.globalData.put(key, value);
    }

    static Object get(String key) {
        return BaseActivity.globalData.get(key);
    }
}
