/*
 * One game shown as its own row, with view type 2, linked back to its column's RecommendGroup.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

public final class GameItem extends ColumnItem {
    public GameItem() {
        this.viewType = 2;
    }

    public DownLoadItemDataWrapper downloadItem;
    public RecommendGroup group;
}
