/*
 * Lets a caller get the outcome of a follow change, with onSuccess and onFailed for the two
 * outcomes.
 */
package cn.brivovia.gamemanager.game.netgame;

/**
 * Result of a follow or unfollow request: the state code and the game's forum id on success, the
 * error code on failure.
 */
public interface GameFollowCallback {
    void onSuccess(int code, int fid);

    void onFailed(int code);
}
