/*
 * Finishes setup once the media is prepared. It stores the duration on the owner, sizes the
 * controller and seek bar to it, restores the saved position, switches to PLAY and queues the
 * controller auto-hide.
 */
package cn.brivovia.gamemanager.video;

import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;

import com.UCMobile.Apollo.SmartMediaPlayer;

final class PreparedListener implements SmartMediaPlayer.OnPreparedListener {
    final VideoPlayerView owner;

    PreparedListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(SmartMediaPlayer mediaPlayer) {
        boolean abort = owner.activity.isFinishing();
        if (abort) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        if (!abort) {
            owner.duration = mediaPlayer.getDuration();
            owner.controllerView.setDuration(owner.duration);
            // The null check means a later prepare does not add a second progress task.
            if (owner.timer == null) {
                owner.startProgressTimer();
            }

            owner.controllerView.setSeekBarMax(owner.duration);
            owner.controllerView.setCurrentPosition(owner.position);
            mediaPlayer.seekTo(owner.position);
            owner.setPlayState(PlayState.PLAY);
            // The fade-out fires after 3500 ms, the same delay as hideDelay (5 * 700).
            owner.handler.sendEmptyMessageDelayed(VideoPlayerView.PlayerHandler.MSG_FADE_OUT, 3500L);
        }
    }
}
