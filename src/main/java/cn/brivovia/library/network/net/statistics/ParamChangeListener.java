/*
 * Lazily creates a single listener that subscribes to the "base_biz_flex_param_changes"
 * notification when it is built. Each time that notification fires, it re-reads the gathering
 * switch and upload limits through NetworkGatherManager.refreshConfig.
 */
package cn.brivovia.library.network.net.statistics;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

public class ParamChangeListener implements EventListener {
    private static ParamChangeListener instance;

    private ParamChangeListener() {
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_flex_param_changes", this);
    }

    /**
     * Registration happens in the constructor, so repeated calls register the listener only once.
     */
    public static void ensureInstance() {
        if (instance == null) {
            synchronized (ParamChangeListener.class) {
                if (instance == null) {
                    instance = new ParamChangeListener();
                }
            }
        }
    }

    @Override
    public void onNotify(EventMessage message) {
        if ("base_biz_flex_param_changes".equals(message.name)) {
            // 更新流量统计相关参数
            NetworkGatherManager.refreshConfig();
        }
    }
}
