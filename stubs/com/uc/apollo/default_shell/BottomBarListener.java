// Stand-in for the Apollo player shell's bottom-bar listener (vendor code not available): the
// bar's buttons drive the layout's player.
package com.uc.apollo.default_shell;

import com.uc.apollo.media.MediaPlayerController;

final class BottomBarListener implements BottomBar.PlaybackControl {
    private final MediaControlLayout layout;

    BottomBarListener(MediaControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean canPause() {
        return layout.getController() != null;
    }

    @Override
    public boolean canSeekBackward() {
        return layout.getController() != null;
    }

    @Override
    public boolean canSeekForward() {
        return layout.getController() != null;
    }

    @Override
    public int getCurrentPosition() {
        MediaPlayerController controller = layout.getController();
        return controller == null ? 0 : controller.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        MediaPlayerController controller = layout.getController();
        return controller == null ? 0 : controller.getDuration();
    }

    @Override
    public boolean isPlaying() {
        MediaPlayerController controller = layout.getController();
        return controller != null && controller.isPlaying();
    }

    @Override
    public void pause() {
        if (layout.getController() != null) {
            layout.getController().pause();
        }
    }

    @Override
    public void seekTo(int position) {
        if (layout.getController() != null) {
            layout.getController().seekTo(position);
        }
    }

    @Override
    public void start() {
        if (layout.getController() != null) {
            layout.getController().start();
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (layout.getController() != null) {
            layout.getController().setFullScreen(fullScreen);
        }
    }
}
