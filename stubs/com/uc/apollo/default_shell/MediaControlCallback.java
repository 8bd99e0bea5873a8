// Stand-in for the Apollo player shell's playback callback (vendor code not available): the
// screen stays on while the layout's video plays.
package com.uc.apollo.default_shell;

import com.uc.apollo.media.MediaListenerAdapter;

final class MediaControlCallback extends MediaListenerAdapter {
    private final MediaControlLayout layout;

    MediaControlCallback(MediaControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStart() {
        layout.setKeepScreenOn(true);
    }

    @Override
    public void onPause() {
        layout.setKeepScreenOn(false);
    }

    @Override
    public void onCompletion() {
        layout.setKeepScreenOn(false);
    }

    @Override
    public void onRelease() {
        layout.setKeepScreenOn(false);
    }
}
