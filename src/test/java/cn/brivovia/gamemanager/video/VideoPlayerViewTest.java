/*
 * Opens VideoActivity for a single article id, with ApiServerRule serving that article's video
 * info, and drives the VideoPlayerView inside it. Two presses on the state action button start
 * playback; then the controller bar pauses and seeks. The video url's media info is registered
 * with ShadowMediaPlayer beforehand so the shadow player can prepare it. The activity controller
 * is kept in a field so close can destroy it after each test.
 */
package cn.brivovia.gamemanager.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.gamemanager.video.view.MediaControllerView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The full-screen player opened for an article fetches its video info from the API, plays it on
 * the user's say-so (off Wi-Fi it asks first), and its controller bar pauses and seeks.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private ActivityController<VideoActivity> screen;

    @After
    public void close() {
        screen.destroy();
    }

    @Test
    public void articleVideoIsParsedPlayedPausedAndSought() throws Exception {
        // MediaInfo(20000, 0) gives a 20-second clip with no preparation delay, so a seek to 5000
        // ms falls inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(api.server.url() + "/harbor-trailer.mp4"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        VideoPlayerView player = playArticle("9001");
        assertEquals("Star Harbor trailer", player.videoInfo.getTitle());
        assertEquals(PlayState.PLAY, player.playerState.state);
        assertTrue(player.videoView.isPlaying());

        MediaControllerView bar = player.controllerView;
        bar.findViewById(R.id.video_play_pause).performClick();
        assertEquals(PlayState.PAUSE, player.playerState.state);
        assertFalse(player.videoView.isPlaying());

        SeekBar seekBar = (SeekBar) bar.findViewById(R.id.video_seek_bar);
        // The seek is triggered by onStopTrackingTouch, which is called directly because no real
        // touch happens. Idling the looper then lets the resulting work run, and seeking leaves
        // the player back in PLAY.
        seekBar.setProgress(5000);
        bar.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(PlayState.PLAY, player.playerState.state);
        // The check is >= rather than equals because the position may move past 5000 once play
        // resumes.
        assertTrue(player.videoView.getCurrentPosition() >= 5000);
    }

    @Test
    public void articleWithoutVideoShowsTheError() throws Exception {
        // The server has no video for article 9999, so loading ends in ERROR, which also stops the
        // wait loop in playArticle.
        assertEquals(PlayState.ERROR, playArticle("9999").playerState.state);
    }

    /** Opens the player for the article and presses play twice (off Wi-Fi the first press asks). */
    private VideoPlayerView playArticle(String articleId) throws Exception {
        // putStringArrayListExtra needs an ArrayList; here it holds the single article id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putStringArrayListExtra(VideoActivity.EXTRA_ARTICLE_IDS, new ArrayList<>(Collections.singletonList(articleId)));
        screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoPlayerView player = screen.get().playerView;
        player.findViewById(R.id.video_state_action).performClick();
        // The test environment counts as off Wi-Fi, so the first press only moves to
        // NET_WORK_CHANGE, the ask-first state, and the second press confirms.
        assertEquals(PlayState.NET_WORK_CHANGE, player.playerState.state);
        player.findViewById(R.id.video_state_action).performClick();
        // Loading runs off the main thread, so the loop waits up to about 10 seconds (200 × 50 ms)
        // for PLAY or ERROR. It then idles once more so that anything posted along with the final
        // state has run.
        for (int i = 0; i < 200 && player.playerState.state != PlayState.PLAY && player.playerState.state != PlayState.ERROR; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return player;
    }
}
