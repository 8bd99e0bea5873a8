package cn.brivovia.videoplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.brivovia.videoplayer.view.PlayerVideoView;

/**
 * Plays the intent's "videoUrl" over the whole screen; a tap pauses or resumes it.
 */
public class PlayerActivity extends Activity {

    PlayerVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new PlayerVideoView(this);
        videoView.setTitle(getIntent().getStringExtra("videoTitle"));
        setTitle(getIntent().getStringExtra("videoTitle"));
        setContentView(videoView);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.getPlayState() == 3) {
                    videoView.pause();
                } else {
                    videoView.resume();
                }
            }
        });
        videoView.play(getIntent().getStringExtra("videoUrl"), 0);
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
