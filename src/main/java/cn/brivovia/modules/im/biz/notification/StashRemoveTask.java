/*
 * Runnable that appends its single string as a new line to the stash file. It holds the stash
 * manager's lock so the write cannot interleave with a reload or a drain. A write failure is only
 * logged.
 */
package cn.brivovia.modules.im.biz.notification;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.FileUtil;

import java.io.IOException;
import java.util.Collections;

final class StashRemoveTask implements Runnable {
    final String item;
    final NotifStashManager owner;

    StashRemoveTask(NotifStashManager notifStashManager, String str) {
        this.owner = notifStashManager;
        this.item = str;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            try {
                FileUtil.writeLines(this.owner.getStashFilePath(), Collections.singletonList(this.item), true);
            } catch (IOException e) {
                StatLog.error(e);
            }
        }
    }
}
