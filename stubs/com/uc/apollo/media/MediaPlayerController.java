// Stand-in for the Apollo media SDK's player controller (vendor code not available): Android's
// MediaPlayer, whose state changes are told to the MediaView's listeners.
package com.uc.apollo.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MediaPlayerController {
    private final List<MediaListenerAdapter> listeners;
    private final MediaPlayer player = new MediaPlayer();
    private boolean fullScreen;
    private boolean playing;

    public MediaPlayerController(List<MediaListenerAdapter> listeners) {
        this.listeners = listeners;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                for (MediaListenerAdapter listener : MediaPlayerController.this.listeners) {
                    listener.onCompletion();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                for (MediaListenerAdapter listener : MediaPlayerController.this.listeners) {
                    listener.onInfo(what, extra);
                }
                return true;
            }
        });
    }

    public void setDataSource(Context context, String title, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
        player.prepare();
        for (MediaListenerAdapter listener : listeners) {
            listener.onSetDataSource(title, null, uri, headers);
        }
    }

    public void start() {
        player.start();
        playing = true;
        for (MediaListenerAdapter listener : listeners) {
            listener.onStart();
        }
    }

    public void pause() {
        player.pause();
        playing = false;
        for (MediaListenerAdapter listener : listeners) {
            listener.onPause();
        }
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean toFullScreen) {
        fullScreen = toFullScreen;
        for (MediaListenerAdapter listener : listeners) {
            listener.onEnterFullScreen(toFullScreen);
        }
    }

    public void release() {
        player.release();
        playing = false;
        for (MediaListenerAdapter listener : listeners.toArray(new MediaListenerAdapter[0])) {
            listener.onRelease();
        }
    }
}
