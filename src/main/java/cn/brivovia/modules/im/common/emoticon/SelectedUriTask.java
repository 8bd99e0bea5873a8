/*
 * A ThreadTask that hands the first Uri of a selection list to the controller held by its
 * ExtendSubMenuListener. It ignores any further entries and does nothing for a null or empty list.
 */
package cn.brivovia.modules.im.common.emoticon;

import android.net.Uri;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

import java.util.ArrayList;

final class SelectedUriTask extends ThreadTask {
    final ExtendSubMenuListener owner;
    final ArrayList uris;

    SelectedUriTask(ExtendSubMenuListener extendSubMenuListener, String s, ThreadType taskType, ArrayList arraylist) {
        super(s, taskType);
        owner = extendSubMenuListener;
        uris = arraylist;
    }

    public final void run() {
        if (uris == null || uris.size() <= 0) {
            return;
        }
        owner.controller.notifyUriSelected((Uri) uris.get(0));
    }
}
