/*
 * Reads and writes booleans in the app's default SharedPreferences through the application
 * context, so no Context argument is needed; this store is separate from the "sp_helper" file
 * SpHelper uses.
 */
package com.lk.baselibrary.utils;

import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

/**
 * The application's default SharedPreferences (the store that also holds LOGIN_TYPE).
 */
public class PreferencesUtils {

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putBoolean(key, value).apply();
    }
}
