// Stand-in for the Apollo media SDK's player listener (vendor code not available): every event is
// handed on to the callback set on it, if any.
package com.uc.apollo.media;

import android.net.Uri;

import java.io.FileDescriptor;
import java.util.Map;

public class MediaListenerAdapter {
    private MediaListenerAdapter callback;

    public void setCallback(MediaListenerAdapter callback) {
        this.callback = callback;
    }

    public void onSetDataSource(String title, String typeFilter, Uri sourceUri, Map<String, String> headers) {
        if (callback != null) {
            callback.onSetDataSource(title, typeFilter, sourceUri, headers);
        }
    }

    public void onSetDataSource(FileDescriptor fd, long offset, long length) {
        if (callback != null) {
            callback.onSetDataSource(fd, offset, length);
        }
    }

    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    public void onPause() {
        if (callback != null) {
            callback.onPause();
        }
    }

    public void onEnterFullScreen(boolean toFullScreen) {
        if (callback != null) {
            callback.onEnterFullScreen(toFullScreen);
        }
    }

    public void onCompletion() {
        if (callback != null) {
            callback.onCompletion();
        }
    }

    public void onMessage(int what, int arg1, Object obj) {
        if (callback != null) {
            callback.onMessage(what, arg1, obj);
        }
    }

    public void onInfo(int what, int extra) {
        if (callback != null) {
            callback.onInfo(what, extra);
        }
    }

    public void onRelease() {
        if (callback != null) {
            callback.onRelease();
        }
    }
}
