/*
 * Typed get, put and remove calls over the private SharedPreferences file "sp_helper". init builds
 * a fresh wrapper on each call, but every wrapper opens the same named file, so all of them see
 * the same data. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file shared by every caller, so a key written
 * through one instance is seen (and removed) through any other.
 */
public class SpHelper {

    private static final String NAME = "sp_helper";

    private final SharedPreferences sp;

    private SpHelper(Context context) {
        // Going through the application context keeps the wrapper from holding an Activity; the
        // platform caches SharedPreferences by name, so repeated init calls share one instance.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpHelper init(Context context) {
        return new SpHelper(context);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
