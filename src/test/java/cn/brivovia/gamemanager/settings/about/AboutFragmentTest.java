/*
 * Builds the about page the way the app does. setUp gives the application to the app environment
 * and the event center, then asks the environment to start AboutFragment. It takes the activity
 * intent that this queues on the application shadow and builds the biz activity from it, keeping
 * that activity's decor view for lookups. Each test clicks views on that page and reads the next
 * started activity intent to see which fragment class name and arguments were requested.
 */
package cn.brivovia.gamemanager.settings.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.settings.test.TestAfuFragment;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page: its contact rows, the web pages it links, and the secret way to the AFU test page. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private Application app;
    private View page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The environment and event center are both given the application before any fragment is
        // started through them.
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        EventCenter.getInstance().getEnvironment().startFragment(AboutFragment.class.getName(), null);
        // startFragment does not build the page itself; it starts an activity, so its intent is
        // taken from the shadow's queue of started activities and replayed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create through resume, so the fragment's views exist before the tests look
        // them up.
        page = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheContactsAndOpensThePrivacyPage() {
        NGLineBreakLayout list = page.findViewById(R.id.about_listview);
        // Five contact rows are expected, and the first must carry the telephone label string.
        assertEquals(5, list.getChildCount());
        assertEquals(app.getString(R.string.about_label_tel), ((TextView) list.getChildAt(0).findViewById(R.id.about_item_label)).getText().toString());
        page.findViewById(R.id.tvPrivacy).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The privacy link opens the generic web-page fragment; the fragment class travels as a
        // string extra and the url inside the args bundle.
        assertEquals(SingleWebPageFragment.class.getName(), intent.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals(app.getString(R.string.about_label_privacy_url), intent.getBundleExtra(Environment.EXTRA_ARGS).getString("url"));
    }

    @Test
    public void secretTapsInOrderOpenTheAfuTestPage() {
        // The sequence walks four views forward and then back, so the build label is tapped twice
        // in the middle; the test page's start is checked only after all eight taps.
        int[] taps = {R.id.logoImage, R.id.tvAppName, R.id.tvVersion, R.id.tvBuild, R.id.tvBuild, R.id.tvVersion, R.id.tvAppName, R.id.logoImage};
        for (int id : taps) {
            page.findViewById(id).performClick();
        }
        assertEquals(TestAfuFragment.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra(Environment.EXTRA_FRAGMENT));
    }
}
