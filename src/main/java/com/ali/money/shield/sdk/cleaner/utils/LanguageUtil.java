/*
 * Resolves the text for one language from a "lang:text|lang:text" string, using the device locale
 * first and then a fallback picked from the shared DataProvider's global flag; it is a single
 * static lookup with no state of its own.
 */
package com.ali.money.shield.sdk.cleaner.utils;

import android.text.TextUtils;

import com.ali.money.shield.sdk.config.Config;
import com.ali.money.shield.sdk.utils.QdLog;

import java.util.Locale;

public class LanguageUtil {
  /**
   * Picks the text for the current language out of a string like "zh:...|en:...".
   * Falls back to "en" (global) or "zh", and returns the input unchanged if nothing matches.
   */
  public static String getCurrentLangName(String multiLangStr) {
    if (!TextUtils.isEmpty(multiLangStr)) {
      boolean supportGlobal = Config.getDataProvider().isSupportGlobal();
      String sysDefaultLang = Locale.getDefault().getLanguage();
      QdLog.d("Qdcl.LanguageUtil", "getCurrentLangName:supportGlobal=" + supportGlobal + ",sysDefaultLang=" + sysDefaultLang + ",str=" + multiLangStr);
      // Only the whole string is trimmed, so an entry like " en:B" never matches "en", and text
      // containing ':' splits into more than two parts and is skipped; e.g. "zh:A|en:B" with
      // locale "fr" and supportGlobal true returns "B".
      String[] entries = multiLangStr.trim().split("\\|");
      QdLog.d("Qdcl.LanguageUtil", "getCurrentLangName:multiLangStr.len=" + entries.length);
      for (String entry : entries) {
        String[] pair = entry.split(":");
        if (pair.length == 2) {
          String lang = pair[0];
          String text = pair[1];
          if (sysDefaultLang.equals(lang)) {
            return text;
          }
        }
      }
      String fallbackLang = supportGlobal ? "en" : "zh";
      for (String entry : entries) {
        String[] pair = entry.split(":");
        if (pair.length == 2) {
          String lang = pair[0];
          String text = pair[1];
          if (fallbackLang.equals(lang)) {
            return text;
          }
        }
      }
    }
    return multiLangStr;
  }
}
