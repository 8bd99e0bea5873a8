/*
 * Keeps one shared instance that applies download and package events to a caller's list of items
 * and remembers the games the user dismissed. handleEvent changes the matched items in place and
 * then reports them to the DownloadItemsHost in a single call. The dismissed-game set is guarded
 * by the instance lock, while handleEvent reads only its arguments.
 */
package cn.brivovia.gamemanager.home.main.common.data.loader;

import android.os.Bundle;

import cn.brivovia.gamemanager.download.model.pojo.DownloadEventData;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Applies a download or package event (see HomeExposureRegistry) to the items of a list: the
 * items of the event's game take its download record or install state, and the host is told which
 * items changed.
 */
public final class HomeDataLoader {

    private static final HomeDataLoader INSTANCE = new HomeDataLoader();

    /** The games the user said he is not interested in. */
    private final Set<Integer> removedGames = new HashSet<>();

    public static HomeDataLoader getInstance() {
        return INSTANCE;
    }

    /** Whether the user already said so of the game. */
    public synchronized boolean containsGame(int gameId) {
        return removedGames.contains(gameId);
    }

    /** Remembers that the user is not interested in the game. */
    public synchronized void removeGame(int gameId) {
        removedGames.add(gameId);
    }

    /**
     * A null argument, or a message without a bundle, makes the call return without changing
     * anything.
     */
    public void handleEvent(EventMessage message, List<? extends DownLoadItemDataWrapper> items, DownloadItemsHost host) {
        if (message == null || message.bundle == null || items == null || host == null) {
            return;
        }
        Bundle bundle = message.bundle;
        if ("base_biz_package_installed".equals(message.name) || "base_biz_package_uninstalled".equals(message.name)) {
            InstalledGameInfo info = bundle.getParcelable("installed_game_info");
            if (info == null) {
                return;
            }
            boolean installed = "base_biz_package_installed".equals(message.name);
            List<DownLoadItemDataWrapper> changed = new ArrayList<>();
            for (DownLoadItemDataWrapper item : items) {
                // An item matches on game id or, when the event carries a package name, on the
                // game's package name, so a row is found even when the ids differ; items without
                // content are skipped.
                if (item != null && !item.isContentNull() && (item.getGameId() == info.gameId
                        || (info.packageName != null && info.packageName.equals(item.getGame().getPackageName())))) {
                    item.setInstalled(installed);
                    // Only an install of an older version needs an upgrade: installed versionCode
                    // 5 against a listed game at 7 gives true, 7 against 7 gives false, and an
                    // uninstall always clears it.
                    item.setNeedUpgrade(installed && info.versionCode < item.getGame().getVersionCode());
                    changed.add(item);
                }
            }
            if (!changed.isEmpty()) {
                if (installed) {
                    host.onItemsAdded(changed);
                } else {
                    host.onItemsRemoved(changed);
                }
            }
            return;
        }
        // The record comes from "download_record" when present, otherwise from the record inside
        // "download_event_data"; with neither, the event is ignored.
        DownloadRecord record = bundle.getParcelable("download_record");
        if (record == null) {
            DownloadEventData data = bundle.getParcelable("download_event_data");
            record = data == null ? null : data.downloadRecord;
        }
        if (record == null) {
            return;
        }
        List<DownLoadItemDataWrapper> changed = new ArrayList<>();
        for (DownLoadItemDataWrapper item : items) {
            // Download events match by game id alone, so every row of the same game, duplicates
            // included, takes the same record object.
            if (item != null && item.getGameId() == record.gameId) {
                item.setDownloadRecord(record);
                changed.add(item);
            }
        }
        if (!changed.isEmpty()) {
            host.onItemsUpdated(changed);
        }
    }
}
