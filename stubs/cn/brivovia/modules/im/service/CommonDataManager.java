// Stand-in for the IM long connection's common-data service: listeners register per topic, and each
// item the connection receives is handed to the listeners of its topic. No connection is opened here.
package cn.brivovia.modules.im.service;

import cn.brivovia.im.push.listener.CommonDataListener;
import cn.brivovia.im.push.model.message.CommonDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners are kept per topic without duplicates. onReceive copies the topic's list under the
 * lock, then calls the listeners outside it and ignores what they return.
 */
public final class CommonDataManager {
    private static final CommonDataManager INSTANCE = new CommonDataManager();
    private final Map<String, List<CommonDataListener>> listeners = new HashMap<>();

    public static CommonDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCommonDataListener(String[] topics, CommonDataListener listener) {
        for (String topic : topics) {
            List<CommonDataListener> list = listeners.get(topic);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(topic, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /** What the connection does with an item it receives: hand it to its topic's listeners. */
    public void onReceive(CommonDataInfo info) {
        List<CommonDataListener> list;
        synchronized (this) {
            list = listeners.containsKey(info.topic) ? new ArrayList<>(listeners.get(info.topic)) : null;
        }
        if (list != null) {
            for (CommonDataListener listener : list) {
                listener.onCommonDataReceived(info);
            }
        }
    }
}
