/*
 * Delete button of a comment item. It shows a confirm dialog on the current activity; the dialog's
 * confirm listener sends the actual delete.
 */
package cn.brivovia.modules.comment.view;

import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;
import cn.brivovia.library.util.DialogUtil;

/**
 * {@link CommentItemView}中删除按钮监听
 */
final class DeleteClickListener extends HomeDownloadClickListener {

    final CommentItemView commentItemView;

    DeleteClickListener(CommentItemView view) {
        commentItemView = view;
    }

    @Override
    public final void onViewClick(View view) {
        // 弹出确认框，确认后再删除
        DialogUtil.showConfirmDialog(EventCenter.getInstance().getEnvironment().getCurrentActivity(),
                new DeleteConfirmListener(this));

        // The delete stat is recorded right away, before the user confirms or cancels.
        CommentItemView.statDelete(commentItemView);
    }

}
