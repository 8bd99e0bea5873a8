/*
 * Drives the device list view with fake control-point events. The view starts with a single
 * placeholder entry that is not valid. onMessage, reached by reflection with setAccessible, then
 * reports a device being added and later a status update. After each event the main looper runs so
 * the list can update. The test checks the entry's name, its PLAYING state and that the row's
 * playback controls show playing.
 */
package com.uc.apollo.default_shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uc.apollo.media.dlna.DLNADevInfo;
import com.uc.apollo.media.dlna.privy.DMCImpl;
import com.uc.apollo.media.dlna.privy.DeviceEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class DlnaDeviceListViewTest {

    /** A TV found by the control point is listed, and once it plays its row gets the playback bar. */
    @Test
    public void foundTvIsListedWithItsPlaybackState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DlnaDeviceListView list = new DlnaDeviceListView(activity);
        activity.setContentView(list);
        assertEquals(1, list.adapter.getCount());
        assertTrue(!((DeviceEntry) list.adapter.getItem(0)).valid());

        // The native control point reports its events through DMCImpl.onMessage.
        Method onMessage = DMCImpl.class.getDeclaredMethod("onMessage", String.class, String.class, int.class, int.class, Object.class);
        onMessage.setAccessible(true);
        // The fake messages are delivered between open and close, and close at the end ends the
        // session this test opened.
        DMCImpl.open();
        onMessage.invoke(null, "uuid:tv-1", "devAdded", 0, 0, "Living room TV");
        ShadowLooper.idleMainLooper();
        // The new device takes position 0, where the invalid placeholder was before.
        DeviceEntry tv = (DeviceEntry) list.adapter.getItem(0);
        assertEquals("Living room TV", tv.name);

        // The status payload is an Object array of key then value, here state then PLAYING.
        onMessage.invoke(null, "uuid:tv-1", "statusUpdate", 0, 0, new Object[] {"state", "PLAYING"});
        ShadowLooper.idleMainLooper();
        assertEquals(DLNADevInfo.State.PLAYING, tv.state);
        // The row is built only here, and the holder check that follows depends on this binding.
        list.adapter.getView(0, null, list);
        assertTrue(((DlnaDeviceListView.DeviceViewHolder) tv.holder).playbackControl.controls.playing);
        DMCImpl.close();
    }
}
