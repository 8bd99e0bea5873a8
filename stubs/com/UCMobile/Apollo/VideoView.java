// Stand-in for UC Apollo's VideoView (vendor code, not available here): a SurfaceView that plays one
// source through SmartMediaPlayer (Android's MediaPlayer), prepared asynchronously; a start or seek
// asked for before the player is prepared is done once it is.
package com.UCMobile.Apollo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Map;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    SmartMediaPlayer player;
    boolean prepared;
    boolean startWhenPrepared;
    int seekWhenPrepared;
    int bufferPercentage;
    int scalingMode;
    String apolloSettings;
    SurfaceHolder surfaceHolder;
    SmartMediaPlayer.OnCompletionListener onCompletionListener;
    SmartMediaPlayer.OnErrorListener onErrorListener;
    SmartMediaPlayer.OnInfoListener onInfoListener;
    SmartMediaPlayer.OnPreparedListener onPreparedListener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Apollo's engine settings (JSON); MediaPlayer has no such keys, so they are kept and change nothing. */
    public void setApolloSettings(String settings) {
        apolloSettings = settings;
    }

    void open(Uri uri, Map<String, String> headers) {
        stopPlayback();
        player = new SmartMediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (scalingMode > 0) {
                    mp.setVideoScalingMode(scalingMode);
                }
                if (seekWhenPrepared > 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared((SmartMediaPlayer) mp);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion((SmartMediaPlayer) mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return onErrorListener != null && onErrorListener.onError((SmartMediaPlayer) mp, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo((SmartMediaPlayer) mp, what, extra);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercentage = percent;
            }
        });
        try {
            player.setDataSource(getContext(), uri, headers);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // an unreadable source is told as Apollo tells it: an unknown error (what 1, extra 0)
            if (onErrorListener != null) {
                onErrorListener.onError(player, 1, 0);
            }
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
        bufferPercentage = 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
