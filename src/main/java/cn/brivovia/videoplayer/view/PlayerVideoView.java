/*
 * Puts a SurfaceView in a FrameLayout and runs a fresh MediaPlayer for each play call, tracking
 * progress in playState and reporting each change to listener. play prepares asynchronously and
 * the prepared callback starts playback, so duration, position and seeks work only once the state
 * reaches 3 or beyond. The surface and the player can appear in either order, and whichever comes
 * second attaches the display. stopPlayback releases the player and returns to state 0.
 */
package cn.brivovia.videoplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cn.brivovia.videoplayer.PlaybackListener;

/**
 * The video surface with Android's MediaPlayer behind it. Play states: 0 idle, 1 preparing,
 * 3 playing, 4 paused, 5 completed, -1 error.
 */
public class PlayerVideoView extends FrameLayout implements SurfaceHolder.Callback {

    public String videoUrl;
    public String title;
    public PlaybackListener listener;

    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    /**
     * States 3, 4 and 5 (playing, paused, completed) are the ones where the player has been
     * prepared and may be queried.
     */
    int playState = 0;

    public PlayerVideoView(Context context) {
        super(context);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayState() {
        return playState;
    }

    /** Plays url from position (ms); a player already open is released first. */
    public void play(String url, final int position) {
        // Releasing first means only one MediaPlayer is ever open per view.
        stopPlayback();
        videoUrl = url;
        mediaPlayer = new MediaPlayer();
        // If the surface is not created yet, surfaceCreated attaches it later.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoPrepared();
                }
                // A start position of 0 plays from the beginning without seeking.
                if (position > 0) {
                    mp.seekTo(position);
                }
                mp.start();
                playState = 3;
                if (listener != null) {
                    listener.onVideoStarted();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playState = 5;
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playState = -1;
                if (listener != null) {
                    listener.onVideoError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only buffering start and end reach the listener, as true and false.
                if (listener != null && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
                    listener.onVideoBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
                }
                return false;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // The state becomes 1 only after setDataSource succeeds; a bad url or IO failure lands
            // in the catch as state -1 with onVideoError.
            playState = 1;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playState = -1;
            if (listener != null) {
                listener.onVideoError();
            }
        }
    }

    public void pause() {
        // Pause acts only from playing, and resume only from paused, so calls in any other state
        // do nothing and fire no callback.
        if (playState == 3) {
            mediaPlayer.pause();
            playState = 4;
            if (listener != null) {
                listener.onVideoPaused();
            }
        }
    }

    public void resume() {
        if (playState == 4) {
            mediaPlayer.start();
            playState = 3;
            if (listener != null) {
                listener.onVideoStarted();
            }
        }
    }

    public int getDuration() {
        // Returns 0 in states 0, 1 and -1, where the player is absent or unprepared.
        return playState >= 3 ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return playState >= 3 ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (playState >= 3) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Fires no callback; VideoPlayerManager.stop sends onVideoReleased itself.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player from the surface that is going away; surfaceCreated attaches a new
        // one.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
