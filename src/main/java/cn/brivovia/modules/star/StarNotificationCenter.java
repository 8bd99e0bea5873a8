/*
 * Works as a message-driven store of string data. Callers register an observer name against
 * observable names, set and read data per observable and per observer, and clear it all, while
 * observers receive the observable map as event notifications. Both maps are saved as JSON per
 * user through SaveDataTask and reloaded through LoadDataTask, at construction and on login. On
 * logout they are cleared in memory only. The controller also reports stat events for startup,
 * discovery clicks and home tab changes. It turns each incoming "sns-article-notification" common
 * data item into two notifications. Async reads come through handleMessage with a result listener,
 * sync reads through handleMessageSync.
 */
package cn.brivovia.modules.star;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.im.push.listener.CommonDataListener;
import cn.brivovia.im.push.model.message.CommonDataInfo;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.ActivateUtil;
import cn.brivovia.modules.account.AccountEnums;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.im.service.CommonDataManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RegisterMessages(value = {"register_notification_observer",
        "set_observable_data",
        "get_observable_data",
        "get_observables_data",
        "set_observer_data",
        "get_observer_data",
        "get_observers_data",
        "clear_data",
        "app_start_init_complete",
        "discovery_item_click",
        "home_tab_changed"})
@RegisterNotifications(value = {"base_biz_account_status_change"})
public class StarNotificationCenter extends BaseController implements CommonDataListener {
    // Names that notifyObservers sends to. Entries are added by register_notification_observer and
    // never removed.
    Set<String> observerNames = new HashSet<>();

    // Each observable maps to at most one observer. Registering a second observer for the same
    // observable replaces the first, so set_observable_data notifies only the latest one.
    Map<String, String> observableToObserver = new HashMap<>();
    Map<String, String> observerData = new HashMap<>();
    Map<String, String> observableData = new HashMap<>();
    // Set from the ucid by LoadDataTask and on logout. While it is null or empty, saveData writes
    // nothing.
    String userId;

    static final String GET_ITEM_CLICK_FROM_DISCOVERY = "discovery_item_click";

    static final String REPORT_HOME_TAB_INDEX = "home_tab_changed";


    // Loading runs asynchronously. Messages handled before it finishes act on the initial empty
    // maps, and the load then replaces those maps.
    public StarNotificationCenter() {
        loadData();
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Only "sns-article-notification" common data is subscribed to, and each such item
        // triggers onCommonDataReceived.
        CommonDataManager.getInstance().registerCommonDataListener(new String[]{"sns-article-notification"}, this);
        StatLog.debug("Expect New Message ......registerCommonDataListener...");
    }

    @Override
    public final void handleMessage(String action, Bundle args, IResultListener resultListener) {
        if ("register_notification_observer".equals(action)) {
            String observer = args.getString("observer");
            String[] observablesNames = args.getStringArray("observables");
            // Without an observer name, the whole request is ignored. Null observable names are
            // skipped. An observer registered with no observables is still added to observerNames,
            // so it still gets every notifyObservers broadcast.
            if (observer != null) {
                int l = observablesNames == null ? 0 : observablesNames.length;
                for (int i = 0; i < l; i++) {
                    String observable = observablesNames[i];
                    if (observable != null) {
                        observableToObserver.put(observable, observer);
                    }
                }
                observerNames.add(observer);
            }
        } else if ("set_observable_data".equals(action)) {
            String observable = args.getString("observable");
            String data = args.getString("data");
            args.getBoolean("isChanged");
            if (observable != null) {
                String oldData = observableData.get(observable);
                // Data for any observable other than "star_notify_discovery" that is new, empty
                // before, or different sets the discovery marker {"type":1} in observerData.
                // Example: storing "a" and then "b" for "x" sets the marker both times, but
                // storing "b" again does not.
                if (!"star_notify_discovery".equals(observable) && (TextUtils.isEmpty(oldData) || (oldData != null && !oldData.equals(data)))) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", Integer.valueOf(1));
                    } catch (JSONException e) {
                    }
                    // The marker is saved, but on this path no broadcast goes to all observers.
                    observerData.put("star_notify_discovery", json.toString());
                    saveData("observer_data_map", com.alibaba.fastjson.JSON.toJSONString(observerData));
                }
                // The data is stored even when it is null. The whole map is serialized again and
                // saved after every set.
                observableData.put(observable, data);
                saveData("observable_data_map", com.alibaba.fastjson.JSON.toJSONString(observableData));
                // Only the observer mapped to this observable is notified. It receives a copy of
                // all observable data, not just this entry.
                if (observableToObserver.containsKey(observable)) {

                    List<String> observers = new ArrayList<>();
                    for (Map.Entry<String, String> entry : observableToObserver.entrySet()) {
                        if (entry.getKey() == null || !entry.getKey().equals(observable) || entry.getValue() == null) {
                            continue;
                        }
                        observers.add(entry.getValue());
                    }

                    for (String observer : observers) {
                        EventMessage msg = new EventMessage(observer, toBundle(observableData));
                        EventCenter.getInstance().getEnvironment().sendNotification(msg);
                    }
                }
            }
        } else if ("get_observable_data".equals(action)) {
            String observable = args.getString("observable");
            // A missing name gets no callback at all. An unknown name gets a Bundle whose "data"
            // is null. resultListener must not be null on this path.
            if (observable != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", getObservableData(observable));
                resultListener.onResult(bundle);
            }
        } else if ("get_observables_data".equals(action)) {
            String[] observables = args.getStringArray("observables");
            if (observables != null) {
                Bundle bundle = getObservablesData(observables);
                resultListener.onResult(bundle);
            }
        } else if ("set_observer_data".equals(action)) {
            String observer = args.getString("observer");
            String data = args.getString("data");
            args.getBoolean("isChanged");
            if (observer != null) {
                String oldData = observerData.get(observer);
                // Same marker rule as for observables. When the marker is set, observers get two
                // broadcasts for one write.
                if (!"star_notify_discovery".equals(observer) && (TextUtils.isEmpty(oldData) || (oldData != null && !oldData.equals(data)))) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", Integer.valueOf(1));
                    } catch (JSONException e) {
                    }
                    observerData.put("star_notify_discovery", json.toString());
                    saveData("observer_data_map", com.alibaba.fastjson.JSON.toJSONString(observerData));
                    notifyObservers();
                }
                observerData.put(observer, data);
                saveData("observer_data_map", com.alibaba.fastjson.JSON.toJSONString(observerData));
                // The broadcast carries the observable map, not observerData, even though observer
                // data has just changed.
                notifyObservers();
            }
        } else if ("get_observer_data".equals(action)) {
            String observer = args.getString("observer");
            if (observer != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", getObserverData(observer));
                resultListener.onResult(bundle);
            }
        } else if ("get_observers_data".equals(action)) {
            String[] observers = args.getStringArray("observers");
            if (observers != null) {
                Bundle bundle = getObserversData(observers);
                resultListener.onResult(bundle);
            }
        } else if ("clear_data".equals(action)) {
            // Clears memory only. Stored preferences stay until the next save for the same user
            // overwrites them.
            clearAll();
        } else if ("app_start_init_complete".equals(action)) {
            // The startup event carries none of the a1 to a3 fields.
            reportEvent("start_up", null, null, null);
        } else if (GET_ITEM_CLICK_FROM_DISCOVERY.equals(action)) {
            // "code" and "index" are read with getString. A value stored under either key as
            // another type reads as null and is left out of the event.
            reportClick("discovery", args.getString("code"));
        } else if (REPORT_HOME_TAB_INDEX.equals(action)) {
            reportClick("home_tab", args.getString("index"));
        }
    }

    private static void reportClick(String a1, String a2) {
        reportEvent("click", a1, a2, null);
    }

    // Null or empty fields are left out. The event is reported only when the activation string
    // arrives, through StatReportCallback.
    private static void reportEvent(String event, String a1, String a2, String a3) {
        StatEvent eventBuilder = StatEvent.create(event);
        if (!TextUtils.isEmpty(a1)) {
            eventBuilder.put("a1", a1);
        }
        if (!TextUtils.isEmpty(a2)) {
            eventBuilder.put("a2", a2);
        }
        if (!TextUtils.isEmpty(a3)) {
            eventBuilder.put("a3", a3);
        }
        ActivateUtil.getActivate(new StatReportCallback(eventBuilder));
    }

    // Entries with null or empty keys are dropped, and values, including null, are copied.
    // Example: {"a":"1","":"2"} gives a Bundle holding only "a".
    private static Bundle toBundle(Map<String, String> observableData) {
        Bundle copyBundle = new Bundle();
        for (Map.Entry<String, String> entry : observableData.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            copyBundle.putString(entry.getKey(), entry.getValue());
        }
        return copyBundle;
    }

    @Override
    public final Bundle handleMessageSync(String action, Bundle args) {
        if ("get_observable_data".equals(action)) {
            String observable = args.getString("observable");
            if (observable != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", getObservableData(observable));
                return bundle;
            }
        } else if ("get_observables_data".equals(action)) {
            String[] observables = args.getStringArray("observables");
            if (observables != null) {
                return getObservablesData(observables);
            }
        } else if ("get_observer_data".equals(action)) {
            String observer = args.getString("observer");
            if (observer != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", getObserverData(observer));
                return bundle;
            }
        } else if ("get_observers_data".equals(action)) {
            String[] observers = args.getStringArray("observers");
            if (observers != null) {
                return getObserversData(observers);
            }
        }
        return super.handleMessageSync(action, args);
    }

    // Sends the now-empty observable map to every observer. Observer registrations are kept.
    private void clearAll() {
        observableData.clear();
        observerData.clear();
        notifyObservers();
    }

    private String getObserverData(String observerName) {
        return observerData.get(observerName);
    }

    // Null names are skipped. Unknown names are still put with a null value, so the key is
    // present. Example: ["a", null, "b"] with only "a" stored gives keys "a" and "b", with "b"
    // null.
    private Bundle getObserversData(String[] observers) {
        Bundle bundle = new Bundle();
        for (String observer : observers) {
            if (observer == null) {
                continue;
            }
            bundle.putString(observer, observerData.get(observer));
        }
        return bundle;
    }

    // Same rule as getObserversData, applied to observableData.
    private Bundle getObservablesData(String[] observables) {
        Bundle bundle = new Bundle();

        for (String observable : observables) {
            if (observable == null) {
                continue;
            }
            bundle.putString(observable, observableData.get(observable));
        }
        return bundle;
    }

    private String getObservableData(String observableName) {
        return observableData.get(observableName);
    }

    // Each registered observer gets its own copy of the full observable map, whether or not any of
    // its observables changed. This runs on the calling thread, which is the IO thread when it
    // comes from LoadDataTask.
    final void notifyObservers() {
        for (String observer : observerNames) {
            EventMessage msg = new EventMessage(observer, toBundle(observableData));
            EventCenter.getInstance().getEnvironment().sendNotification(msg);
        }
    }

    @Override
    public void onNotify(EventMessage msg) {
        super.onNotify(msg);
        // Other account statuses are ignored. On logout, userId is set from the current ucid
        // before clearing, so later saves go under that id. On login, the maps are reloaded
        // asynchronously.
        if ("base_biz_account_status_change".equals(msg.name)) {
            String accountStatus = msg.bundle.getString("account_status");
            if (AccountEnums.AccountState.UNLOGINED.name().equals(accountStatus)) {
                AccountSession.getInstance();
                userId = String.valueOf(AccountSession.getUcid());
                clearAll();
            } else if (AccountEnums.AccountState.LOGINED.name().equals(accountStatus)) {
                loadData();
            }
        }
    }

    private void loadData() {
        TaskExecutor.execute(new LoadDataTask(this, "class:StarNotificationCenter,method:loadData",
                ThreadType.IO));
    }

    // Skipped while no user id is known. The value is already serialized here, so the background
    // write never reads the maps.
    private void saveData(final String key, String value) {
        if (!TextUtils.isEmpty(userId)) {
            String accountId = userId;
            TaskExecutor.execute(new SaveDataTask(this, "class:StarNotificationCenter,method:saveData",
                    ThreadType.IO, accountId, key, value));
        }
    }

    @Override
    public final boolean onCommonDataReceived(CommonDataInfo commonDataInfo) {
        // Every received item sends a fixed count of 1, whatever its content.
        sendNotification("base_biz_fragment_on_expect_new_message", null);
        Bundle bundle = new Bundle();
        bundle.putInt("count", 1);
        sendNotification("star_expect_rank_message_change", bundle);
        StatLog.debug("Expect New Message ......");
        return true;
    }
}
