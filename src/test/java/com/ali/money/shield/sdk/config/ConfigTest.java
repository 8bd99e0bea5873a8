/*
 * Checks that Config.init keeps the network type and that LanguageUtil's fallback follows the
 * global-support flag. With the default locale set to French, neither zh nor en matches, so
 * "zh:A|en:B" resolves to A, and to B once setSupportGlobal(true) is set.
 */
package com.ali.money.shield.sdk.config;

import static org.junit.Assert.assertEquals;

import com.ali.money.shield.sdk.cleaner.utils.LanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** After init, texts fall back to Chinese, or to English once global support is set. */
    @Test
    public void initKeepsSettingsThatPickTheFallbackLanguage() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
        try {
            Config.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", 0, "key", Config.NETWORK_TOP);
            assertEquals(Config.NETWORK_TOP, Config.getNetworkType());
            assertEquals("A", LanguageUtil.getCurrentLangName("zh:A|en:B"));
            Config.setSupportGlobal(true);
            assertEquals("B", LanguageUtil.getCurrentLangName("zh:A|en:B"));
        } finally {
            // Resets the flag and the default locale even if an assertion fails, so later tests in
            // the same JVM start from the usual state.
            Config.setSupportGlobal(false);
            Locale.setDefault(locale);
        }
    }
}
