/*
 * Drives NGVideoView against Robolectric's ShadowMediaPlayer, with a VideoController wired both
 * ways as its controller. The shadow player is told that the test url lasts 10000 ms. The surface
 * callback is invoked by hand and the main looper idled so the deferred start can run. The bar's
 * first child is then clicked, and the view must stop playing with playerState 4.
 */
package cn.brivovia.library.uilib.generic.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A start asked for before the surface exists plays once it does; the control bar pauses it. */
@RunWith(RobolectricTestRunner.class)
public class NGVideoViewTest {

    @Test
    public void pendingStartPlaysOnceTheSurfaceExistsAndTheBarPauses() {
        String url = "http://localhost/ng-video.mp4";
        // Gives the shadow player a duration of 10000 ms for this data source, which getDuration
        // must report once playback starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        NGVideoView view = new NGVideoView(activity);
        VideoController bar = new VideoController(activity);
        view.mediaController = bar;
        bar.setMediaPlayer(view);

        view.setVideoPath(url);
        view.start();
        // start() was called, yet isPlaying stays false while no surface has been created.
        assertFalse(view.isPlaying());
        view.surfaceCallback.surfaceCreated(view.getHolder());
        // Idling lets any start work posted to the main looper run before isPlaying is read.
        ShadowLooper.idleMainLooper();
        assertTrue(view.isPlaying());
        assertEquals(10000, view.getDuration());

        // Clicking the bar's first child must pause playback, and the view's playerState must then
        // read 4.
        bar.getChildAt(0).performClick();
        assertFalse(view.isPlaying());
        assertEquals(4, view.playerState);
    }
}
