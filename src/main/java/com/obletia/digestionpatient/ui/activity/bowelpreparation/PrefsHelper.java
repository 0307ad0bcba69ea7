/*
 * Keeps one lazily created instance over a private SharedPreferences file, saving strings with an
 * immediate commit and reading them back as null when the key is absent.
 */
package com.obletia.digestionpatient.ui.activity.bowelpreparation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据存取类
 */
public class PrefsHelper {
    private static PrefsHelper instance;
    private String prefsName = "pw";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.commit();
    }

    /**
     * Only the first call's context opens the preferences; later calls return that same instance
     * and ignore their argument.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public void saveString(String master, String value) {
        editor.putString(master, value);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

}
