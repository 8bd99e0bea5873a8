/*
 * Callback for HomeDataLoader.handleEvent, called at most once per event with every matching item,
 * and never with an empty list.
 */
package cn.brivovia.gamemanager.home.main.common.data.loader;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * Told by HomeDataLoader which of its items a download or package event changed: a game was
 * installed (added), its download moved on (updated), or it was uninstalled (removed).
 */
public interface DownloadItemsHost {
    /**
     * Called after the items were marked installed.
     */
    void onItemsAdded(List<? extends DownLoadItemDataWrapper> items);

    void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items);

    void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items);
}
