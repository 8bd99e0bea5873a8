/*
 * Handles a media player error by pausing the video view and switching to the ERROR state. If the
 * activity is finishing, it only releases the player and leaves the views untouched.
 */
package cn.brivovia.gamemanager.video;

import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;

import com.UCMobile.Apollo.SmartMediaPlayer;

final class ErrorListener implements SmartMediaPlayer.OnErrorListener {
    final VideoPlayerView owner;

    ErrorListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(SmartMediaPlayer mediaPlayer, int what, int extra) {
        boolean abort = owner.activity.isFinishing();
        if (abort) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        if (!abort) {
            owner.videoView.pause();
            owner.setPlayState(PlayState.ERROR);
        }

        return false;
    }
}
