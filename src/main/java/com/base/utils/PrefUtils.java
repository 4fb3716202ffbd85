/*
 * Thin wrapper over one private SharedPreferences file opened in the constructor; writes use
 * apply, so reads see them at once while the disk write happens in the background.
 */
package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file by name. Missing keys read as 0, "" or false unless a default is given.
 */
public class PrefUtils {
    private final SharedPreferences prefs;

    public PrefUtils(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        // A key stored with another type throws ClassCastException rather than giving the default.
        return prefs.getInt(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // The default is given only for a missing key; putString with a null value removes the
        // key, so a stored null never comes back.
        return prefs.getString(key, defValue);
    }

    public long getLong(String key) {
        // There is no overload with a default, so a missing key always reads 0.
        return prefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void removeAll() {
        // Clears every key in this file, including ones not written through this class.
        prefs.edit().clear().apply();
    }
}
