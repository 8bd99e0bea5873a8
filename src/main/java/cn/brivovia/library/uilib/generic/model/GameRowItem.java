/*
 * A row model for a column list. The constructor fixes viewType to 3, and setGames copies a list
 * of download items into the games array.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * One row of a column that lays out several games per row (viewType 3). group points back to its
 * header item; lastRow marks the column's final row.
 */
public final class GameRowItem extends ColumnItem {
    public GameRowItem() {
        this.viewType = 3;
    }

    public RecommendGroup group;
    public DownLoadItemDataWrapper[] games;
    public boolean lastRow;

    public void setGames(List<DownLoadItemDataWrapper> list) {
        // The items are copied into a new array, so later changes to the list do not reach the
        // row; a null list throws.
        games = list.toArray(new DownLoadItemDataWrapper[0]);
    }
}
