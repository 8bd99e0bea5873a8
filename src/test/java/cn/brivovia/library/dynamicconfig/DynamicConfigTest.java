package cn.brivovia.library.dynamicconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.brivovia.gamemanager.startup.init.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicConfigTest {

    @Test
    public void valuesFromStoreAndDefaultsForMissingKeys() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponents.AppEnvironment.getInstance().init(app);
        app.getSharedPreferences("dynamic_config", Context.MODE_PRIVATE).edit()
                .putString("real_name_mobile_main_switch", "1")
                .putString("account_value_switch", " 1 ")
                .putString("network_gather_upload_count", "many")
                .commit();

        DynamicConfig config = DynamicConfig.getInstance();
        assertTrue(config.getBoolean("real_name_mobile_main_switch"));
        assertEquals(1, config.getInt("account_value_switch"));
        assertEquals(0, config.getInt("network_gather_upload_count"));
        assertFalse(config.getBoolean("flex_try_play_switch"));
    }
}
