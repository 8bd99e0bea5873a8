/*
 * Writes one serialized map string to preferences under
 * "<accountId>_star_notification_center_<key>", the layout LoadDataTask reads. The account id is
 * fixed when the task is created, so a save queued before an account switch still lands under the
 * earlier user's key.
 */
package cn.brivovia.modules.star;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class SaveDataTask extends ThreadTask {
    final String accountId;
    final String key;
    final String value;
    final StarNotificationCenter center;

    SaveDataTask(StarNotificationCenter ethis, String debugTag,
                 ThreadType threadType, String userId, String keyTag, String valueTag) {
        super(debugTag, threadType);
        center = ethis;
        accountId = userId;
        key = keyTag;
        value = valueTag;
    }

    @Override
    public final void run() {
        String keyName = String.format("%s_%s_%s", "" + accountId, "star_notification_center", key);
        AppEnvironment.getInstance().getPreferences().putString(keyName, value);
    }
}
