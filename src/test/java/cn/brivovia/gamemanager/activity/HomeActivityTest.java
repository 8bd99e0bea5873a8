/*
 * Runs HomeActivity in Robolectric. The first test checks its bottom tabs, switching between them,
 * the lock applied by HomeTabsDisableAction, and the static instance being set and cleared. The
 * second test checks that starting the activity eventually starts PullUpSocketService from
 * background startup work.
 */
package cn.brivovia.gamemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.brivovia.gamemanager.pullup.PullUpSocketService;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.monkey.action.HomeTabsDisableAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsFourTabsAndSwitchesBetweenThem() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // getInstance() returns the live activity while it exists and null after destroy, as the
        // end of this test checks.
        assertSame(activity, HomeActivity.getInstance());
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_bottom);
        assertEquals(4, tabs.getChildCount());
        // The home tab is the one checked at first.
        assertEquals(R.id.rb_bottom_home, tabs.getCheckedRadioButtonId());

        RadioButton categories = (RadioButton) activity.findViewById(R.id.rb_bottom_categories);
        categories.performClick();
        assertEquals(R.id.rb_bottom_categories, tabs.getCheckedRadioButtonId());
        // The categories tab shows the category landing page.
        assertEquals("RecommendCategoryFragment", activity.getCurrentFragment().getClass().getSimpleName());

        // The monkey action finds the tabs by their id names and locks them.
        new HomeTabsDisableAction().execute();
        // Lets whatever the action posted to the main looper run before the click is tried.
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton discovery = (RadioButton) activity.findViewById(R.id.rb_bottom_discovery);
        discovery.performClick();
        // After the lock, a click on the discovery tab neither checks it nor leaves it clickable.
        assertFalse(discovery.isChecked());
        assertFalse(discovery.isClickable());

        controller.destroy();
        assertNull(HomeActivity.getInstance());
    }

    @Test
    public void launcherStartsTheBackgroundServices() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // the Application finishes its start off the main thread; its repeat task starts the services
        boolean pullUp = false;
        // Up to 500 passes of about 20 ms each. Every pass runs the main looper's queue, then
        // drains all recorded service starts, ignoring any that are not PullUpSocketService.
        for (int i = 0; i < 500 && !pullUp; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; !pullUp && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                pullUp = PullUpSocketService.class.getName().equals(started.getComponent().getClassName());
            }
            Thread.sleep(20);
        }
        assertTrue(pullUp);
    }
}
