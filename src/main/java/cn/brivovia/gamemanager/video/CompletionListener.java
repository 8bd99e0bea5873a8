/*
 * Passes the media player's completion event to the owning view, unless the current activity is
 * finishing; in that case it only releases the player, so a closing screen gets no state change.
 */
package cn.brivovia.gamemanager.video;

import com.UCMobile.Apollo.SmartMediaPlayer;

final class CompletionListener implements SmartMediaPlayer.OnCompletionListener {
    final VideoPlayerView owner;

    CompletionListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(SmartMediaPlayer mediaPlayer) {
        boolean abort = owner.activity.isFinishing();
        if (abort) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        if (!abort) {
            owner.onPlaybackComplete();
        }
    }
}
