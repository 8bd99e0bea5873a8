/*
 * Item with view type 5, the same as InstalledItem, that wraps one downloadable game.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

public final class SingleItem extends RecommendItem {
    public SingleItem() {
        this.viewType = 5;
    }

    public DownLoadItemDataWrapper item;
}
