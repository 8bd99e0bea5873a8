/*
 * Covers three pieces of the star module with the shared EventCenter environment and app
 * preferences, without a stub server. StarFirstVisitTask sets the first-visit flag. The
 * observable-data messages deliver a value to a registered observer and answer a synchronous read.
 * A home-tab click produces a ctStar statistic line in the log.
 */
package cn.brivovia.modules.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.gamemanager.yz.R;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.task.thread.model.ThreadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarNotificationCenterTest {

    @Test
    public void firstVisitIsMarkedOnce() {
        // The flag is reset to false first, so the assertion shows that the task set it.
        AppEnvironment.getInstance().getPreferences().putBoolean("first_visit_star_home", false);
        new StarFirstVisitTask("test", ThreadType.IO).run();
        assertTrue(AppEnvironment.getInstance().getPreferences().getBoolean("first_visit_star_home", false));
    }

    @Test
    public void observerGetsObservableData() {
        Environment env = EventCenter.getInstance().getEnvironment();
        final List<Bundle> received = new ArrayList<>();
        // Every delivered bundle is collected, and only the last one is checked, since more than
        // one delivery may arrive.
        env.registerNotification("star_test_observer", (EventMessage msg) -> received.add(msg.bundle));
        Bundle register = new Bundle();
        register.putString("observer", "star_test_observer");
        register.putStringArray("observables", new String[]{"star_test_dot"});
        // The register message binds the observer name to the listed observable keys. The set
        // message then pushes "3" under star_test_dot, and the observer receives it under that
        // key.
        env.sendMessage("register_notification_observer", register);
        Bundle set = new Bundle();
        set.putString("observable", "star_test_dot");
        set.putString("data", "3");
        env.sendMessage("set_observable_data", set);
        // Idled so that any delivery posted to the main looper runs before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(received.isEmpty());
        assertEquals("3", received.get(received.size() - 1).getString("star_test_dot"));
        Bundle get = new Bundle();
        get.putString("observable", "star_test_dot");
        // sendMessageSync returns a Bundle whose "data" key holds the stored value.
        assertEquals("3", env.sendMessageSync("get_observable_data", get).getString("data"));
    }

    @Test
    public void switchingAHomeTabIsReportedByTheStarCentre() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_bottom_categories).performClick();
        ShadowLooper.idleMainLooper();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            // |= keeps the flag true once any log line tagged "Stat" starts with the prefix. The
            // text after the prefix is not checked.
            reported |= item.msg.startsWith("ctStar`click`a1=home_tab`a2=1`");
        }
        assertTrue(reported);
    }
}
