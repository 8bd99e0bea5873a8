/*
 * Loads the logged-in user's stored observable and observer maps from preferences into the
 * StarNotificationCenter, then broadcasts the observable map to every registered observer. Keys
 * take the form "<userId>_star_notification_center_<map name>", the same layout SaveDataTask
 * writes. When no user is logged in, or when reading or JSON parsing throws, the data maps are
 * left as they are. In those cases the task only makes sure the set of observer names and the
 * observable-to-observer map exist.
 */
package cn.brivovia.modules.star;

import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.modules.account.AccountSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

final class LoadDataTask extends ThreadTask {
    final StarNotificationCenter center;

    LoadDataTask(StarNotificationCenter ethis, String debugTag,
                 ThreadType threadType) {
        super(debugTag, threadType);
        center = ethis;
    }

    @Override
    public final void run() {
        AccountSession.getInstance();
        // A ucid of zero or less counts as no logged-in account. center.userId is then left
        // unchanged, so saveData keeps using whatever id it held before, or skips saving if that
        // id is empty.
        int userId = AccountSession.getUcid();
        if (userId <= 0) {
            if (center.observerNames == null) {
                center.observerNames = new HashSet<String>();
            }

            if (center.observableToObserver == null) {
                center.observableToObserver = new HashMap<String, String>();
            }
            return;
        }

        center.userId = String.valueOf(userId);
        try {
            // Example: ucid 42 gives the key "42_star_notification_center_observable_data_map".
            String key = String.format("%s_%s_%s", "" + center.userId, "star_notification_center", "observable_data_map");
            String observableData = AppEnvironment.getInstance().getPreferences().getString(key, null);
            // A missing or empty stored string starts an empty ConcurrentHashMap in place of the
            // current map.
            if (TextUtils.isEmpty(observableData)) {
                center.observableData = new ConcurrentHashMap<String, String>();
            } else {
                center.observableData = com.alibaba.fastjson.JSON.parseObject(observableData, new ObserverDataMapType(center));
            }
            key = String.format("%s_%s_%s", "" + center.userId, "star_notification_center", "observer_data_map");
            observableData = AppEnvironment.getInstance().getPreferences().getString(key, null);
            if (TextUtils.isEmpty(observableData)) {
                center.observerData = new ConcurrentHashMap<String, String>();
            } else {
                center.observerData = com.alibaba.fastjson.JSON.parseObject(observableData, new ObserverDataMapType(center));
            }
            // This task is scheduled on an IO thread by loadData, so these notifications go out
            // from that thread.
            center.notifyObservers();
        } catch (Exception e) {
            if (center.observerNames == null) {
                center.observerNames = new HashSet<String>();
            }

            if (center.observableToObserver == null) {
                center.observableToObserver = new HashMap<String, String>();
            }
        }

    }
}
