/*
 * Checks that PageRouter sends a plain URL with no page type to BrivoviaBizActivity, and that the
 * hosted web fragment loads that same URL. The test then builds the host activity from the
 * captured intent.
 */
package cn.brivovia.framework.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    @Test
    public void urlWithoutPageTypeOpensInTheBrowserPage() {
        // The navigation is done with a set-up HomeActivity in place.
        Robolectric.buildActivity(HomeActivity.class).setup();
        PageRouter.navigate("http://localhost/article/detail.html?id=3");

        // The started activity is only recorded, not launched. The test builds it itself from this
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrivoviaBizActivity.class.getName(), intent.getComponent().getClassName());
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        SingleWebPageFragment page = (SingleWebPageFragment) host.getCurrentFragment();
        // The URL reaches the web view unchanged, including its query string.
        assertEquals("http://localhost/article/detail.html?id=3", shadowOf(page.webView).getLastLoadedUrl());
    }
}
