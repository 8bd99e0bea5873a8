/*
 * Handles a player error: the player is released, both states become -1 and the control bar is
 * hidden. Then the caller's error listener gets the same what and extra codes.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's error callback: the player is dropped and the caller's listener is told. */
final class ErrorHandler implements MediaPlayer.OnErrorListener {
    final NGVideoView view;

    ErrorHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        NGVideoView.releasePlayer(view, true);
        view.playerState = -1;
        view.targetState = -1;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.errorListener != null) {
            view.errorListener.onError(mp, what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
