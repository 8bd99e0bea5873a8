/*
 * Holds one game's identity and display fields for statistics: a StatInfo, a state flag, a sort
 * position, and a shallow clone through the superclass.
 */
package cn.brivovia.gamemanager.game.stat;

import cn.brivovia.library.stat.StatInfo;

public final class GameStatItem extends StatBase implements Cloneable, Comparable<StatBase> {
    public String extra;
    public String gameId;
    public String iconUrl;
    public String name;
    public String packageName;
    public StatInfo statInfo;
    public int state;
    /**
     * -1 marks an item that has not been given a sort position.
     */
    public int sortOrder = -1;

    public GameStatItem(String gameId, String name, String iconUrl, String packageName, String extra) {
        this.gameId = gameId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
        this.extra = extra;
        // Every new item starts with state 0.
        this.state = 0;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone and narrows the result. The fields refer to the same
        // objects as the original, including statInfo.
        return (GameStatItem) super.clone();
    }
}
