/*
 * Receives the album picker's result bundle and passes the picked list, read under
 * "select_album_pictures", to a SelectedUriTask run on the UI thread. The task gets this listener
 * and through it the controller.
 */
package cn.brivovia.modules.im.common.emoticon;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;

/**
 * 相册选图的结果：把选中的图片交给聊天输入的菜单
 */
final class ExtendSubMenuListener extends IResultListener {

    final ExtendSubMenuController controller;

    ExtendSubMenuListener(ExtendSubMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Bundle bundle) {
        // A null bundle runs nothing; if the key is absent, the task still runs and receives a
        // null list.
        if (bundle != null) {
            TaskExecutor.execute(new SelectedUriTask(this, "ExtendSubMenu[selectedUri]", ThreadType.UI,
                    bundle.getParcelableArrayList("select_album_pictures")));
        }
    }
}
