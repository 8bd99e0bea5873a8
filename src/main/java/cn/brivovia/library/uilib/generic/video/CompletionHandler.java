/*
 * Handles the end of playback: player and target state both become 5, the view is marked
 * completed, the control bar reappears and then the caller's completion listener runs.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's completion callback: marks the media completed and tells the caller's listener. */
final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    final NGVideoView view;

    CompletionHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.playerState = 5;
        view.targetState = 5;
        NGVideoView.markCompleted(view, true);
        // show() sets the play button from isPlaying() at this moment.
        if (view.mediaController != null) {
            view.mediaController.show();
        }
        if (view.completionListener != null) {
            view.completionListener.onCompletion(mp);
        }
    }
}
