/*
 * Game row item whose constructor fixes view type 10002; the caller sets the download data and
 * recommend type after it is built.
 */
package cn.brivovia.gamemanager.game.newgame.expandable.pojo;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * A game row of the expandable list; recommendType is the type of the games it opens below it.
 */
public class GameItemData extends AbsItemData {
    public DownLoadItemDataWrapper downLoadItemDataWrapper;
    public int recommendType;

    public GameItemData() {
        super(10002);
    }
}
