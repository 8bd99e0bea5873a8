/*
 * Plays short fake videos through the demo row and PlayerActivity, with Robolectric's
 * ShadowMediaPlayer standing in for media playback. Each test first registers a duration for its
 * URL with addMediaInfo, so the shadow player can prepare that source. A PlayerDemoViewHolder
 * bound to a VideoItem either plays in place through the shared VideoPlayerManager controller or,
 * on a title click, starts PlayerActivity, which the test builds from the caught Intent. The
 * checks compare play state codes, positions, and the text and selection of the player's controls.
 */
package cn.brivovia.videoplayer.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.activity.PlayerActivity;
import cn.brivovia.videoplayer.view.PlayerVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * A video row's play button plays its video in the row; the player then pauses and resumes. Its
 * title opens the full-screen player, whose controls pause and seek.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDemoTest {

    @Test
    public void playButtonPlaysTheRowVideoThenPausesAndResumes() {
        String url = "http://localhost/video-1.mp4";
        // 20000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        VideoPlayerManager manager = VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication());
        // The row gets the application context here; the video view checked below belongs to the
        // shared controller.
        PlayerDemoViewHolder holder = new PlayerDemoViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), manager.controller);
        holder.bindData(new VideoItem("1", "Title1", url));

        holder.itemView.findViewById(R.id.video_btn).performClick();
        // Lets the posted start of playback run.
        ShadowLooper.idleMainLooper();

        PlayerVideoView videoView = manager.controller.videoView;
        // The video view has moved into this row's container.
        assertSame(holder.videoContainer, videoView.getParent());
        // The player reports 3 once playback starts; pause gives 4 and resume returns to 3.
        assertEquals(3, videoView.getPlayState());
        assertEquals(20000, manager.controller.getDuration());
        videoView.pause();
        assertEquals(4, videoView.getPlayState());
        videoView.resume();
        assertEquals(3, videoView.getPlayState());

        // Releasing by URL and row position brings the view back to state 0.
        manager.release(url, holder.getLayoutPosition(), "normal");
        assertEquals(0, videoView.getPlayState());
    }

    @Test
    public void titleOpensThePlayerWhoseControlsPauseAndSeek() {
        String url = "http://localhost/video-2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // the rows live in the demo page's activity
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDemoViewHolder holder = new PlayerDemoViewHolder(new FrameLayout(page),
                VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication()).controller);
        holder.bindData(new VideoItem("2", "Title2", url));
        holder.itemView.findViewById(R.id.item_name).performClick();
        // The title click only records an Intent for PlayerActivity, which is then built by hand
        // from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The video view is the container's first child.
        PlayerVideoView videoView = (PlayerVideoView) ((ViewGroup) player.findViewById(R.id.player_video_container)).getChildAt(0);

        assertEquals("Title2", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        // The play/pause control is selected while the video runs and cleared after the pause
        // click.
        assertTrue(player.findViewById(R.id.player_play_pause).isSelected());
        player.findViewById(R.id.player_play_pause).performClick();
        assertEquals(4, videoView.getPlayState());
        assertFalse(player.findViewById(R.id.player_play_pause).isSelected());

        SeekBar seekBar = (SeekBar) player.findViewById(R.id.player_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Progress 500 is expected to land halfway through the 20000 ms video, at 10000 ms.
        drag.onProgressChanged(seekBar, 500, true);
        drag.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(10000, videoView.getCurrentPosition());
        // The time text shows position over duration in minutes and seconds, so 10000 ms and 20000
        // ms read "00:10/00:20".
        assertEquals("00:10/00:20", ((TextView) player.findViewById(R.id.player_time)).getText().toString());
    }

    @Test
    public void playButtonPlaysAFinishedVideoAgain() {
        String url = "http://localhost/video-4.mp4";
        // Only 2000 ms long, so three seconds of idling runs playback past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDemoViewHolder holder = new PlayerDemoViewHolder(new FrameLayout(page),
                VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication()).controller);
        holder.bindData(new VideoItem("4", "Title4", url));
        holder.itemView.findViewById(R.id.item_name).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        PlayerVideoView videoView = (PlayerVideoView) ((ViewGroup) player.findViewById(R.id.player_video_container)).getChildAt(0);
        // State 5 is the state expected once the 2000 ms have run out.
        assertEquals(5, videoView.getPlayState());

        player.findViewById(R.id.player_play_pause).performClick();
        ShadowLooper.idleMainLooper();
        // A play/pause click then brings back state 3.
        assertEquals(3, videoView.getPlayState());
    }

    @Test
    public void aTouchOnTheSeekBarWithoutADragLeavesThePlayPosition() {
        String url = "http://localhost/video-3.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDemoViewHolder holder = new PlayerDemoViewHolder(new FrameLayout(page),
                VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication()).controller);
        holder.bindData(new VideoItem("3", "Title3", url));
        holder.itemView.findViewById(R.id.item_name).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        PlayerVideoView videoView = (PlayerVideoView) ((ViewGroup) player.findViewById(R.id.player_video_container)).getChildAt(0);
        SeekBar seekBar = (SeekBar) player.findViewById(R.id.player_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 500, true);
        drag.onStopTrackingTouch(seekBar);
        // Two seconds of playback after the seek move the position on from the seek point.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int playedOn = videoView.getCurrentPosition();

        // Touches and releases with no progress change in between.
        drag.onStartTrackingTouch(seekBar);
        drag.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        // The position has not been moved back and is at least where playback stood before the
        // touch.
        assertTrue(videoView.getCurrentPosition() >= playedOn);
    }
}
