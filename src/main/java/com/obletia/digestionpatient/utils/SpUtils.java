/*
 * Reads and writes one private preferences file. apply() updates memory at once and writes to disk
 * in the background. Booleans and ints keep their types; everything else is stored as text, and
 * getString reads any stored type back as text. The typed put methods all go through put.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存：boolean、int 原样保存，其余按字符串保存
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long or Float lands here as decimal text; for example, 5L is stored as "5". A null
            // value reaches putString as null, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    /**
     * 读取为字符串，任何类型的值都转成文本，没有时返回空字符串
     */
    public static String getString(Context context, String key) {
        // Reading through getAll avoids the ClassCastException that getString would throw for a
        // boolean or int key; an int 3 comes back as "3".
        Object value = getSp(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        // Defaults to false when the key is absent.
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getBoolean2(Context context, String key) {
        return getBoolean(context, key);
    }

    public static int getInt(Context context, String key) {
        // Defaults to 0 when the key is absent.
        return getSp(context).getInt(key, 0);
    }
}
