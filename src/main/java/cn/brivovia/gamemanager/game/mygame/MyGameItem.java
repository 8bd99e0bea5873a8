/*
 * Holds one row of the my-games list. It combines what is known about a game from its installed
 * copy, its subscription, its download wrapper and extra flags, plus local pin and sort data. Id
 * and name lookups prefer the installed info over the subscription. compareTo puts pinned rows
 * before unpinned ones and, within each group, orders larger sortTime first.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.model.GameExtraInfo;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * My game item.
 */
public final class MyGameItem extends RecommendItem implements Comparable {

    /**
     * 已安装的信息
     */
    public InstalledGameInfo installedGame;
    /**
     * 已订阅信息.
     */
    public InterestedGame interestedGame;
    /**
     * Download item, that wraps game and download record objects.
     */
    public DownLoadItemDataWrapper downloadItem;
    /**
     * 附加信息.
     */
    public GameExtraInfo extraInfo;
    /**
     * 置顶标识
     */
    public boolean pinned;
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 本地排序次序
     */
    public long sortOrder;
    /**
     * 排序时间
     */
    public long sortTime;

    /**
     * 构造函数.
     */
    public MyGameItem() {
        super();
        // downloadItem and extraInfo start non-null, so callers can read them straight after
        // construction.
        downloadItem = new DownLoadItemDataWrapper();
        extraInfo = new GameExtraInfo();
        this.pinned = false;
        this.viewType = 5;
    }

    /**
     * Set game object.
     */
    public final void setGame(Game game) {
        downloadItem.setGame(game);
    }

    /**
     * Gets the corresponding game id.
     */
    public final int getGameId() {
        if (installedGame != null) {
            return installedGame.gameId;
        } else if (interestedGame != null) {
            return interestedGame.gameId;
        }
        // Returns 0 when neither source is set; MyGameViewHolder disables the detail entry for ids
        // that are not positive.
        return 0;
    }

    /**
     * 获取游戏名称
     */
    public final String getGameName() {
        //已安装的游戏从本地信息获取
        if (installedGame != null) {
            return installedGame.gameName;
        } else if (interestedGame != null) {
            return interestedGame.gameName;
        }
        // Returns an empty string, not null, when neither source is set.
        return "";
    }

    @Override
    public final int compareTo(Object o) {
        // Any argument that is not a MyGameItem throws ClassCastException.
        MyGameItem other = (MyGameItem) o;
        // pinned > not pinned
        // both are pinned || both are not pinned => time
        if (this.pinned == other.pinned && this.sortTime == other.sortTime) {
            return 0;
        }
        // Returns 1 (this sorts later) when only other is pinned, or when pin states match and
        // this.sortTime is smaller. For example, both unpinned with times 100 and 200 gives 1.
        // When only this row is pinned, the method falls through to -1.
        if ((!this.pinned || other.pinned) && ((!this.pinned && other.pinned) || this.sortTime < other.sortTime)) {
            return 1;
        }
        return -1;
    }

}
