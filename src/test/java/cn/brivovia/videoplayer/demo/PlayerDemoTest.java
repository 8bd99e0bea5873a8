package cn.brivovia.videoplayer.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.view.PlayerVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video row's play button plays its video in the row; the player then pauses and resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDemoTest {

    @Test
    public void playButtonPlaysTheRowVideoThenPausesAndResumes() {
        String url = "http://localhost/video-1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        VideoPlayerManager manager = VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication());
        PlayerDemoViewHolder holder = new PlayerDemoViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), manager.controller);
        holder.bindData(new VideoItem("1", "Title1", url));

        holder.itemView.findViewById(R.id.video_btn).performClick();
        ShadowLooper.idleMainLooper();

        PlayerVideoView videoView = manager.controller.videoView;
        assertSame(holder.videoContainer, videoView.getParent());
        assertEquals(3, videoView.getPlayState());
        assertEquals(20000, manager.controller.getDuration());
        videoView.pause();
        assertEquals(4, videoView.getPlayState());
        videoView.resume();
        assertEquals(3, videoView.getPlayState());

        manager.release(url, holder.getLayoutPosition(), "normal");
        assertEquals(0, videoView.getPlayState());
    }
}
