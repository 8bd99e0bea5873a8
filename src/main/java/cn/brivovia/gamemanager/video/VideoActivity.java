/*
 * Reads the article ids and the optional video info list from the intent, fills the Playlist, and
 * builds a VideoPlayerView as the whole content. The playlist's index picks both the article id
 * and the current article info, so the two lists must line up. When launched from the inline
 * player, it copies that player's progress and resumes playback if the status extra was PLAY.
 * onDestroy stops the view's timers and its video view.
 */
package cn.brivovia.gamemanager.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.brivovia.gamemanager.video.parcel.ArticleVideoInfo;
import cn.brivovia.gamemanager.video.parcel.VideoInfo;
import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.gamemanager.video.playlist.Playlist;
import cn.brivovia.gamemanager.video.playlist.ResolutionHelper;
import cn.brivovia.gamemanager.yz.R;

import java.util.ArrayList;

/**
 * The full-screen article video player. It plays the first article of the list it is given (with
 * the video info the inline player already fetched, else fetched here), going on from the inline
 * player's progress and playing on if that player was playing.
 */
public class VideoActivity extends Activity {
    public static final String EXTRA_ARTICLE_IDS = "articleIds";
    public static final String EXTRA_VIDEO_INFO_LIST = "videoInfoList";
    public static final String EXTRA_FROM_PLAYER_VIEW = "fromPlayerView";

    VideoPlayerView playerView;
    final Playlist playlist = new Playlist();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Callers must supply the articleIds extra; its entry at the playlist index names the
        // article to play.
        ArrayList<String> articleIds = intent.getStringArrayListExtra(EXTRA_ARTICLE_IDS);
        ArrayList<ArticleVideoInfo> infoList = intent.getParcelableArrayListExtra(EXTRA_VIDEO_INFO_LIST);
        // A missing list leaves the playlist's own articles field as it was.
        if (infoList != null) {
            playlist.articles = infoList;
        }

        playerView = new VideoPlayerView(this);
        setContentView(playerView);
        playerView.articleId = articleIds.get(playlist.index);
        playerView.videoInfo = playlist.getCurrentArticle();
        // this is the full screen already: its bar offers the resolution instead
        playerView.controllerView.findViewById(R.id.full_screen).setVisibility(View.GONE);
        VideoInfo video = playlist.getCurrentVideo();
        // The resolution label appears only when the current article already has a video;
        // ResolutionHelper picks its text from that video's resolution and the article's
        // resolution list.
        if (video != null) {
            TextView resolution = (TextView) playerView.controllerView.findViewById(R.id.resolution);
            resolution.setText(ResolutionHelper.pickResolution(video.resolution, playlist.getCurrentArticle().getResolutionList(), true));
            resolution.setVisibility(View.VISIBLE);
        }

        if (intent.getBooleanExtra(EXTRA_FROM_PLAYER_VIEW, false)) {
            // Position and progress both start at the inline player's currentProgress, or 0 when
            // it is absent, so playback and the bar resume from the same point.
            playerView.position = intent.getIntExtra("currentProgress", 0);
            playerView.progress = playerView.position;
            // A reference comparison works here because PlayState is an enum, and deserializing an
            // enum yields its single constant.
            if (intent.getSerializableExtra("status") == PlayState.PLAY) {
                playerView.togglePlayback();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Timers stop before playback so nothing ticks against a stopped video view; videoView may
        // be null when no video was set up.
        playerView.stopTimers();
        if (playerView.videoView != null) {
            playerView.videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
