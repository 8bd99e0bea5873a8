/*
 * Turns player info events into buffering feedback. A buffering start shows LOADING, and a
 * buffering end either resumes PLAY or applies a pause requested during loading. A speed update
 * shows the buffer percentage and a formatted rate. Nothing changes while the REPLAY screen is up
 * or while the activity is finishing.
 */
package cn.brivovia.gamemanager.video;

import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.library.util.SizeFormatter;

import com.UCMobile.Apollo.SmartMediaPlayer;

final class InfoListener implements SmartMediaPlayer.OnInfoListener {
    final VideoPlayerView owner;

    InfoListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(SmartMediaPlayer mediaPlayer, int what, int extra) {
        boolean abort = owner.activity.isFinishing();
        if (abort) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        if (!abort && !PlayState.REPLAY.equals(owner.playerState.state)) {
            switch (what) {
            // buffering started
            case 701:
                if (owner.playerState.state != PlayState.LOADING) {
                    owner.setPlayState(PlayState.LOADING);
                }
                break;
            // buffering ended
            case 702:
                // A PAUSE held in owner.playState is applied once here and then cleared, so the
                // next buffering end goes straight to PLAY.
                if (owner.playState != null && owner.playState.equals(PlayState.PAUSE)) {
                    owner.pause();
                    owner.playState = null;
                } else {
                    owner.setPlayState(PlayState.PLAY);
                }
                break;
            // download speed update, extra is bytes per second
            case 901:
                owner.playerState.position = owner.videoView.getBufferPercentage();
                owner.playerState.message = SizeFormatter.formatSize(extra) + "/s";
                owner.setPlayState(PlayState.LOADING);
                break;
            }
        }

        return true;
    }
}
