/*
 * Bundles a player's state, last action, position, a code and a message into one value; a new
 * status is in the PLAY state unless a state is passed in.
 */
package cn.brivovia.gamemanager.video.player;

public final class PlayerStatus {
    public int code;
    public PlayState state = PlayState.PLAY;
    public String message;
    public int position;
    public PlayAction action;

    public PlayerStatus() {
    }

    public PlayerStatus(PlayState state) {
        this.state = state;
    }

    public enum PlayState {
        PLAY, PAUSE, LOADING, REPLAY, ERROR, NET_WORK_CHANGE, COMPLETE
    }

    public enum PlayAction {
        PLAY_GONE, PLAY_PAUSE, PLAY_SEEK, REPLAY_PLAY_NEXT
    }
}
