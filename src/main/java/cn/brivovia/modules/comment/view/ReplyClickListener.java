/*
 * Reply item of the popup for a reply entry. It closes the shared popup and forwards the click to
 * the caller's listener; it does nothing more when that listener is null.
 */
package cn.brivovia.modules.comment.view;

import android.view.View;

/**
 * 回复点击监听器
 */
final class ReplyClickListener implements View.OnClickListener {

    final CommentPopupMenu popupMenu;
    final View.OnClickListener listener;

    ReplyClickListener(CommentPopupMenu menu, View.OnClickListener clickListener) {
        popupMenu = menu;
        listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.popupWindow.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

}
