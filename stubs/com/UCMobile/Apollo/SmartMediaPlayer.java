// Stand-in for UC Apollo's SmartMediaPlayer (the vendor's native player, not available here):
// Android's MediaPlayer under Apollo's name, with the player types and listener forms the app uses.
package com.UCMobile.Apollo;

import android.media.MediaPlayer;

public class SmartMediaPlayer extends MediaPlayer {

    /** Apollo's engines; this stand-in has one, Android's MediaPlayer, whatever type is asked. */
    public enum PlayerType {
        R2_PLAYER
    }

    public interface OnCompletionListener {
        void onCompletion(SmartMediaPlayer mediaPlayer);
    }

    public interface OnErrorListener {
        boolean onError(SmartMediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(SmartMediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(SmartMediaPlayer mediaPlayer);
    }
}
