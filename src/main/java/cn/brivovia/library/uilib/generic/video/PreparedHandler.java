/*
 * Runs once the player is prepared: it sets state 2 and calls the caller's prepared listener. Then
 * it pushes the frame size through the view's size handler, applies a pending seek and starts
 * playback if targetState is 3.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's prepared callback: reads the frame size, does the pending seek and start. */
final class PreparedHandler implements MediaPlayer.OnPreparedListener {
    final NGVideoView view;

    PreparedHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        view.playerState = 2;
        if (view.preparedListener != null) {
            view.preparedListener.onPrepared(mp);
        }
        // Done before the seek and start, so the surface already has the frame size when playback
        // begins.
        view.videoSizeListener.onVideoSizeChanged(mp, mp.getVideoWidth(), mp.getVideoHeight());
        if (view.seekWhenPrepared != 0) {
            view.seekTo(view.seekWhenPrepared);
        }
        if (view.targetState == 3) {
            view.start();
        }
    }
}
