package cn.brivovia.gamemanager.startup.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentsTest {

    @Test
    public void preferencesShareTheApplicationsStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponents.AppEnvironment.getInstance().init(app);
        AppComponents.AppEnvironment.getInstance().getPreferences().putString("prefs_key_user_phone", "13800138000");
        assertEquals("13800138000", app.getSharedPreferences("BrivoViaClient", Context.MODE_PRIVATE)
                .getString("prefs_key_user_phone", null));
    }
}
