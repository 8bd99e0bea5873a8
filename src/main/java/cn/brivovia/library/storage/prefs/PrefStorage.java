/*
 * Lazily wraps the client's preferences file in a single instance. Getters read the file directly,
 * each put opens and applies its own editor, and edit hands out an editor for grouped changes.
 */
package cn.brivovia.library.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * The client's preferences ("BrivoViaClient", the file the Application uses too). Each put is
 * written at once.
 */
public final class PrefStorage {
    private static PrefStorage instance;
    private final SharedPreferences prefs;

    private PrefStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; it needs
     * AppEnvironment to already hold the application context.
     */
    public static synchronized PrefStorage init() {
        if (instance == null) {
            Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
            instance = new PrefStorage(context.getSharedPreferences("BrivoViaClient", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public static PrefStorage getInstance() {
        return init();
    }

    /**
     * Changes made through this editor are saved only when the caller calls apply or commit on it.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // several puts in a row mean several separate writes.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
