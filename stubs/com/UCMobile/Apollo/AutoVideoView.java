// Stand-in for UC Apollo's AutoVideoView (vendor code, not available here): the wrapper that holds
// one VideoView (Android's MediaPlayer underneath) and passes the app's calls and listeners on to it;
// it serves as the MediaPlayerControl of an Android MediaController.
package com.UCMobile.Apollo;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.util.Map;

public class AutoVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private final VideoView videoView;

    public AutoVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setMediaController(MediaController controller) {
        controller.setMediaPlayer(this);
    }

    /** One engine stands here (MediaPlayer), so the type asked for changes nothing. */
    public void setPlayerType(SmartMediaPlayer.PlayerType type) {
    }

    /** A MediaPlayer scaling mode (1 fit, 2 crop) applied when prepared; 0 keeps the default. */
    public void setVideoScalingMode(int mode) {
        videoView.scalingMode = mode;
    }

    public void setOnCompletionListener(SmartMediaPlayer.OnCompletionListener listener) {
        videoView.onCompletionListener = listener;
    }

    public void setOnErrorListener(SmartMediaPlayer.OnErrorListener listener) {
        videoView.onErrorListener = listener;
    }

    public void setOnInfoListener(SmartMediaPlayer.OnInfoListener listener) {
        videoView.onInfoListener = listener;
    }

    public void setOnPreparedListener(SmartMediaPlayer.OnPreparedListener listener) {
        videoView.onPreparedListener = listener;
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        videoView.open(uri, headers);
    }

    public void setVideoPath(String path) {
        videoView.open(Uri.parse(path), null);
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return videoView.player != null ? videoView.player.getAudioSessionId() : 0;
    }
}
