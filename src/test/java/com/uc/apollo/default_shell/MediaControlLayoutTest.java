/*
 * Checks that MediaControlLayout's bottom bar follows the player. A 60-second clip is registered
 * with ShadowMediaPlayer so setDataSource can use it. start must hide the bar, pause must show it,
 * and a second start must hide it again. A touch on the controls bar shows the bar, and after the
 * main looper advances four seconds it must be hidden.
 */
package com.uc.apollo.default_shell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.uc.apollo.media.widget.MediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaControlLayoutTest {

    /** The bar shows while paused, hides on play, and a tap shows it again for four seconds. */
    @Test
    public void controlsFollowPlaybackAndTaps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaView mediaView = new MediaView(activity);
        MediaControlLayout layout = new MediaControlLayout(activity, mediaView);
        activity.setContentView(layout);
        // Both views are found by position, the controls bar as the layout's first child and the
        // bottom bar as its first child, so reordering children breaks these lookups.
        ViewGroup controlsBar = (ViewGroup) layout.getChildAt(0);
        View bottomBar = controlsBar.getChildAt(0);
        Uri video = Uri.parse("file:///sdcard/trailer.mp4");
        // ShadowMediaPlayer needs media info registered for this exact data source. Here 60000 is
        // the duration in milliseconds and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, video, null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        mediaView.getController().setDataSource(activity, "Trailer", video, null);

        mediaView.getController().start();
        assertEquals(View.GONE, bottomBar.getVisibility());
        mediaView.getController().pause();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        mediaView.getController().start();
        assertEquals(View.GONE, bottomBar.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough to show the bar, with no matching ACTION_UP.
        controlsBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        // Advancing the looper clock by four seconds runs work delayed by up to that long, so the
        // bar must be hidden by then.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, bottomBar.getVisibility());
    }
}
