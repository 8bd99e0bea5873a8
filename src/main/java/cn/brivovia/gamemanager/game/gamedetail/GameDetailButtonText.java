/*
 * Names the label states of the game detail page's download, follow and reserve buttons; the enum
 * holds no text or behavior itself.
 */
package cn.brivovia.gamemanager.game.gamedetail;

public enum GameDetailButtonText {
    DOWNLOAD_BTN_TEXT_DOWNLOAD,
    DOWNLOAD_BTN_TEXT_RESUME,
    DOWNLOAD_BTN_TEXT_PAUSE,
    DOWNLOAD_BTN_TEXT_OPEN,
    DOWNLOAD_BTN_TEXT_RETRY,
    DOWNLOAD_BTN_TEXT_INSTALL,
    DOWNLOAD_BTN_TEXT_UPGRADE,

    FOLLOW_BTN_TEXT_UNFOLLOW,
    FOLLOW_BTN_TEXT_FOLLOW,

    RESERVE_BTN_RESERVED,
    RESERVE_BTN_NOT_RESERVE
}
