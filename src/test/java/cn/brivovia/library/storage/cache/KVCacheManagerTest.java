package cn.brivovia.library.storage.cache;

import static org.junit.Assert.assertEquals;

import cn.brivovia.gamemanager.startup.init.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KVCacheManagerTest {

    @Test
    public void valueReadsUntilItExpires() {
        AppComponents.AppEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
        KVCacheManager cache = KVCacheManager.getInstance();
        cache.put("ucid", "42", 60, true);
        cache.put("session", "7", 0, false);
        assertEquals(42, cache.getKVInt("ucid", 0));
        assertEquals(-1, cache.getKVInt("session", -1));
    }
}
