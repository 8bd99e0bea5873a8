/*
 * Plays one video in its own VideoPlayerController, separate from VideoPlayerManager's, with a
 * PlayerControls as its listener. The controls are built before the callback is set, and the
 * callback is set before beforePlay, so the view reports to them from the first event. onDestroy
 * releases the MediaPlayer.
 */
package cn.brivovia.videoplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.videoplayer.VideoPlayerController;
import cn.brivovia.videoplayer.controller.PlayerControls;

/**
 * Plays the intent's "videoUrl" over the whole screen, with the player controls over it.
 */
public class PlayerActivity extends Activity {

    VideoPlayerController player;
    PlayerControls controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        player = new VideoPlayerController(this);
        ((ViewGroup) findViewById(R.id.player_video_container)).addView(player.videoView);
        controls = new PlayerControls(findViewById(R.id.player_root), player, getIntent().getStringExtra("videoTitle"));
        player.callback = controls;
        player.beforePlay();
        player.videoView.play(getIntent().getStringExtra("videoUrl"), 0);
        controls.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the MediaPlayer before the activity's views go away.
        player.stopPlayback();
        super.onDestroy();
    }
}
