/*
 * Starts the location fragment for a result through the event center, which only records an
 * activity launch on the application. The host activity is then built from that recorded intent.
 * The run waits for the area list to load, taps a province and then a city, and reads the bundle
 * handed to the listener.
 */
package cn.brivovia.sns.user.homepage.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The area picker: the provinces of the built-in table, then the tapped one's cities; a city is the result. */
@RunWith(RobolectricTestRunner.class)
public class LocationBizFragmentTest {

    @Test
    public void picksAProvinceThenOneOfItsCities() throws Exception {
        // The event center is initialised with the application before its environment starts any
        // fragment.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener store the bundle where the method can
        // read it afterwards.
        final Bundle[] result = new Bundle[1];
        EventCenter.getInstance().getEnvironment().startFragmentForResult(LocationBizFragment.class.getName(), new Bundle(),
                new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        result[0] = bundle;
                    }
                });
        // Building the activity from the recorded intent is what actually shows the fragment.
        ActivityController<BrivoviaBizActivity> host = Robolectric.buildActivity(BrivoviaBizActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ListView list = (ListView) host.get().getCurrentFragment().getView().findViewById(R.id.lv_area);
        // The adapter is set asynchronously, so the loop sleeps and drains the main looper up to
        // 200 times, about ten seconds, before giving up.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("安徽", list.getAdapter().getItem(0));

        // Tapping position 0 swaps the adapter's provinces for that province's 17 cities. The tap
        // at position 1 then picks the city that is returned.
        list.performItemClick(null, 0, 0);
        assertEquals(17, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        // The result is read only after the host activity has been destroyed.
        host.destroy();

        // The bundle carries the province id together with the city's name and id, all checked
        // against the built-in table.
        assertEquals(340000, result[0].getInt("provinceId"));
        assertEquals("芜湖", result[0].getString("city"));
        assertEquals(340200, result[0].getInt("cityId"));
    }
}
