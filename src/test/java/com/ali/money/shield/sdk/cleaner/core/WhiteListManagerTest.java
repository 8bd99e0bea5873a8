/*
 * Adds the same app twice to the white list through one manager, then reads the list back through
 * a second manager built on the same context.
 */
package com.ali.money.shield.sdk.cleaner.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WhiteListManagerTest {

    /** White-listed apps are written to their file and read back by a later manager. */
    @Test
    public void appWhiteListIsSavedAndReloaded() {
        Context context = RuntimeEnvironment.getApplication();
        WhiteListManager first = new WhiteListManager(context);
        first.addAppToWhiteList("Game", "com.example.game");
        // The same package comes in again under a new name; the list keeps one entry, and the
        // later name wins.
        first.addAppToWhiteList("Game 2", "com.example.game");

        // A new instance, so the check reads what was saved rather than the first manager's
        // memory.
        WhiteListManager later = new WhiteListManager(context);
        assertEquals(Arrays.asList("com.example.game"), later.getAppWhiteListString());
        assertEquals("Game 2", later.getAppWhiteList().get(0).name);
    }
}
