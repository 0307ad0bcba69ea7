/*
 * Keeps a process-wide static map from string keys to soft references, so the garbage collector
 * may clear a cached drawable while its map entry stays.
 */
package com.obletia.digestionpatient.cache;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Drawable的缓存
 */
public class DrawableCache {

    private static Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();


    /**
     * Returns null for an unknown key, and for a known key the reference's own get() can still
     * yield null once the drawable has been collected.
     */
    public static SoftReference<Drawable> get(String key) {
        if (cache.containsKey(key))
            return cache.get(key);
        else
            return null;
    }

    public static void put(String key, SoftReference<Drawable> value) {
        cache.put(key, value);
    }

    public static void clear() {
        cache.clear();
    }
}
