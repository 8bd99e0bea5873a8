/*
 * Checks that NGLoopViewPager maps its pages onto a looping list of three banners. The loop
 * listener records only the real data position, which is what both assertions read. Stepping back
 * from the first page must report the last banner. Auto scroll is driven by advancing the main
 * looper by hand by exactly one interval, and must wrap forward to the first banner.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NGLoopViewPagerTest {

    @Test
    public void bannerPagesLoopBothWaysAndAutoScrollOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGLoopViewPager pager = new NGLoopViewPager(activity);
        activity.setContentView(pager);
        final int[] real = {-1};
        pager.loopPageChangeListener = (position, realPosition) -> real[0] = realPosition;
        pager.setLoopAdapter(new LoopPagerAdapter<>(() -> new LoopPageHolder() {
            @Override
            public View createView(Context context) {
                return new View(context);
            }

            @Override
            public void updateView(Context context, int position, Object data) {
            }
        }, Arrays.asList("a", "b", "c")));

        // back from the first banner is the last one
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        // Worked wrap: one step back from real index 0 of a three-item list gives real index 2.
        assertEquals(2, real[0]);

        pager.autoScrollInterval = 1000L;
        pager.startAutoScroll();
        // Idling the main looper for exactly autoScrollInterval lets one scheduled scroll run,
        // moving from real index 2 forward to 0.
        ShadowLooper.idleMainLooper(1000L, TimeUnit.MILLISECONDS);
        assertEquals(0, real[0]);
        pager.stopAutoScroll();
    }
}
