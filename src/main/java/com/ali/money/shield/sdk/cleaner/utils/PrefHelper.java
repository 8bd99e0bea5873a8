/*
 * Wraps SharedPreferences with static typed reads, writes and removals, each resolving its store
 * through getSharedPreferences(context, name), where a null or empty name means the default
 * preferences file. The read overloads that take a name return the default when the stored value
 * has another type. The read overloads without a name call the store directly, so a type mismatch
 * there throws ClassCastException. All writes go through apply(), so they are visible in memory at
 * once and written to disk in the background.
 */
package com.ali.money.shield.sdk.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefHelper {
  /**
   * The store throws ClassCastException when the key holds another type; this overload catches it,
   * e.g. a key holding 3 read with default false gives false.
   */
  public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
    SharedPreferences prefs = getSharedPreferences(context, name);
    if (prefs != null)
      try {
        defValue = prefs.getBoolean(key, defValue);
      } catch (ClassCastException ignored) {
        // stored value has another type: keep the default
      }
    return defValue;
  }

  public static boolean getBoolean(Context context, String key, boolean defValue) {
    // Unlike the named overload, a ClassCastException from a mismatched stored type reaches the
    // caller here.
    return getSharedPreferences(context).getBoolean(key, defValue);
  }

  public static float getFloat(Context context, String key, float defValue) {
    return getSharedPreferences(context).getFloat(key, defValue);
  }

  public static float getFloat(Context context, String name, String key, float defValue) {
    SharedPreferences prefs = getSharedPreferences(context, name);
    if (prefs != null)
      try {
        defValue = prefs.getFloat(key, defValue);
      } catch (ClassCastException ignored) {
        // stored value has another type: keep the default
      }
    return defValue;
  }

  public static int getInt(Context context, String key, int defValue) {
    return getSharedPreferences(context).getInt(key, defValue);
  }

  public static int getInt(Context context, String name, String key, int defValue) {
    SharedPreferences prefs = getSharedPreferences(context, name);
    if (prefs != null)
      try {
        defValue = prefs.getInt(key, defValue);
      } catch (ClassCastException ignored) {
        // stored value has another type: keep the default
      }
    return defValue;
  }

  public static long getLong(Context context, String key, long defValue) {
    return getSharedPreferences(context).getLong(key, defValue);
  }

  public static long getLong(Context context, String name, String key, long defValue) {
    SharedPreferences prefs = getSharedPreferences(context, name);
    if (prefs != null)
      try {
        defValue = prefs.getLong(key, defValue);
      } catch (ClassCastException ignored) {
        // stored value has another type: keep the default
      }
    return defValue;
  }

  /**
   * Same store as passing a null name: the file from
   * PreferenceManager.getDefaultSharedPreferences.
   */
  public static SharedPreferences getSharedPreferences(Context context) {
    return getSharedPreferences(context, null);
  }

  /**
   * A null or empty name selects the app's default preferences.
   */
  public static SharedPreferences getSharedPreferences(Context context, String name) {
    if (TextUtils.isEmpty(name))
      return PreferenceManager.getDefaultSharedPreferences(context);
    // MODE_PRIVATE limits the file to this app's user ID; each distinct name is a separate file.
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static String getString(Context context, String key, String defValue) {
    return getSharedPreferences(context).getString(key, defValue);
  }

  /**
   * A key holding a number, read here as a string, returns defValue rather than throwing.
   */
  public static String getString(Context context, String name, String key, String defValue) {
    SharedPreferences prefs = getSharedPreferences(context, name);
    if (prefs != null)
      try {
        defValue = prefs.getString(key, defValue);
      } catch (ClassCastException ignored) {
        // stored value has another type: keep the default
      }
    return defValue;
  }

  public static void putBoolean(Context context, String name, String key, boolean value) {
    // apply() returns before the disk write finishes, but a following read through the same store
    // already sees the new value.
    getSharedPreferences(context, name).edit().putBoolean(key, value).apply();
  }

  public static void putBoolean(Context context, String key, boolean value) {
    getSharedPreferences(context).edit().putBoolean(key, value).apply();
  }

  public static void putFloat(Context context, String key, float value) {
    getSharedPreferences(context).edit().putFloat(key, value).apply();
  }

  public static void putFloat(Context context, String name, String key, float value) {
    getSharedPreferences(context, name).edit().putFloat(key, value).apply();
  }

  public static void putInt(Context context, String key, int value) {
    getSharedPreferences(context).edit().putInt(key, value).apply();
  }

  public static void putInt(Context context, String name, String key, int value) {
    getSharedPreferences(context, name).edit().putInt(key, value).apply();
  }

  public static void putLong(Context context, String key, long value) {
    getSharedPreferences(context).edit().putLong(key, value).apply();
  }

  public static void putLong(Context context, String name, String key, long value) {
    getSharedPreferences(context, name).edit().putLong(key, value).apply();
  }

  public static void putString(Context context, String key, String value) {
    getSharedPreferences(context).edit().putString(key, value).apply();
  }

  public static void putString(Context context, String name, String key, String value) {
    getSharedPreferences(context, name).edit().putString(key, value).apply();
  }

  /**
   * Removing a key that is not present leaves the store unchanged.
   */
  public static void remove(Context context, String key) {
    getSharedPreferences(context).edit().remove(key).apply();
  }

  public static void remove(Context context, String name, String key) {
    getSharedPreferences(context, name).edit().remove(key).apply();
  }

  /**
   * Collects every removal in one editor and applies once, so the batch lands together; null or
   * empty keys are skipped, and a null or empty array touches nothing.
   */
  public static void removeKeys(Context context, String name, String[] keys) {
    if (keys == null || keys.length == 0)
      return;
    SharedPreferences.Editor editor = getSharedPreferences(context, name).edit();
    int count = keys.length;
    for (int i = 0; i < count; i++) {
      String key = keys[i];
      if (!TextUtils.isEmpty(key))
        editor.remove(key);
    }
    editor.apply();
  }

  /**
   * Same batching as the named variant, against the default preferences file.
   */
  public static void removeKeys(Context context, String[] keys) {
    if (keys == null || keys.length == 0)
      return;
    SharedPreferences.Editor editor = getSharedPreferences(context).edit();
    int count = keys.length;
    for (int i = 0; i < count; i++) {
      String key = keys[i];
      if (!TextUtils.isEmpty(key))
        editor.remove(key);
    }
    editor.apply();
  }
}
