/*
 * Gives the app a lazily created singleton whose only state is an in-memory MemoryCache, plus
 * static helpers that read and write the default SharedPreferences of MagaCore's context. The
 * static helpers never touch the singleton; only code reaching the memoryCache field needs
 * getInstance(). MagaCore.INSTANCE.context must be set before any helper runs, since each one
 * looks up preferences from it.
 */
package com.alibaba.mbg.maga.android.core.network.net.b;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.mbg.maga.android.core.base.LogUtil;
import com.alibaba.mbg.maga.android.core.base.MagaCore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SettingsStore {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SettingsStore instance = null;
    MemoryCache memoryCache = new MemoryCache();

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }
    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MagaCore.INSTANCE.context).edit();
        edit.putString(key, value);
        // apply writes to disk asynchronously, so a failed write is not reported to the caller.
        edit.apply();
    }
    public static ArrayList<String> getStringList(String key, ArrayList<String> defLsit) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MagaCore.INSTANCE.context);
        ArrayList<String> list = new ArrayList<String>();
        Set<String> getSet = sharedPreferences.getStringSet(key, new HashSet<String>());
        // An empty stored set and a missing key look the same here, so both fall back to a copy of
        // defLsit.
        if (getSet.size() > 0) {
            // The stored set has no defined order, so the list need not keep the order
            // putStringList was given.
            for (String str : getSet) {
                list.add(str);
            }
        } else {
            for (String str : defLsit) {
                list.add(str);
            }
        }
        return list;
    }
    public static String getString2(String key, String def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MagaCore.INSTANCE.context);
        return sharedPreferences.getString(key, def);
    }
    public static void putStringList(String key, ArrayList<String> data) {
        // Converting to a set drops duplicates and order, e.g. [a, b, a] is stored as {a, b}.
        Set<String> putSet = new HashSet<String>();
        for (String str: data ) {
            LogUtil.log("MasoWaLog", ",save gateway:"+str);
            putSet.add(str);
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MagaCore.INSTANCE.context).edit();
        edit.putStringSet(key, putSet);
        edit.apply();
    }
}
