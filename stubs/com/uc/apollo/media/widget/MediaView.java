// Stand-in for the Apollo media SDK's video view (vendor code not available): holds the player
// controller and the listeners it tells of playback events.
package com.uc.apollo.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.apollo.media.MediaListenerAdapter;
import com.uc.apollo.media.MediaPlayerController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaView extends FrameLayout {
    private final List<MediaListenerAdapter> listeners = new CopyOnWriteArrayList<MediaListenerAdapter>();
    private final MediaPlayerController controller = new MediaPlayerController(listeners);

    public MediaView(Context context) {
        super(context);
    }

    public void addListener(MediaListenerAdapter listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaListenerAdapter listener) {
        listeners.remove(listener);
    }

    public MediaPlayerController getController() {
        return controller;
    }
}
