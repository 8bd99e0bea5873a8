/*
 * Holds the bundle key under which a game info result stores its Game parcelable.
 */
package cn.brivovia.gamemanager.game.gameinfo.model.constant;

/**
 * Keys of the game info results.
 */
public final class GameInfoConstants {
    /** The Game parcelable of a game info result. */
    public static final String KEY_GAME = "game";

    private GameInfoConstants() {
    }
}
