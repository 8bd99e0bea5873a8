package cn.brivovia.modules.im.common.emoticon;

import android.net.Uri;

import cn.brivovia.library.thread.pool.task.NamedTask;
import cn.brivovia.library.thread.pool.task.TaskType;

import java.util.ArrayList;

final class SelectedUriTask extends NamedTask {
    final ExtendSubMenuListener owner;
    final ArrayList uris;

    SelectedUriTask(ExtendSubMenuListener extendSubMenuListener, String s, TaskType taskType, ArrayList arraylist) {
        super(s, taskType);
        owner = extendSubMenuListener;
        uris = arraylist;
    }

    public final void run() {
        // Only the first URI is delivered; a null or empty list delivers nothing.
        if (uris == null || uris.size() <= 0) {
            return;
        }
        owner.controller.notifyUriSelected((Uri) uris.get(0));
    }
}
