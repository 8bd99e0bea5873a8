/*
 * Plain data holder for one shown follow message, stored and reloaded field by field by
 * FollowMessageCache.
 */
package cn.brivovia.gamemanager.game.netgame.message;

/**
 * A follow message that was shown as a notification, kept so that a later copy of it replaces
 * the shown one.
 */
public class FollowMessageRecord {
    public long msgId;
    public int gameId;
    public int typeId;
    public int ucId;
    public long displayTime;
}
