/*
 * Copy item of the popup menu. It closes the shared popup, copies the given text to the clipboard
 * and shows a short confirmation toast.
 */
package cn.brivovia.modules.comment.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.brivovia.library.util.clipboard.ClipboardHelper;

/**
 * 复制/回复/点赞 PopupMenu的复制监听器
 */
public final class CopyClickListener implements View.OnClickListener {

    final CommentPopupMenu popupMenu;
    final Context context;
    /**
     * Text to copy, fixed when the listener is built.
     */
    final String text;

    public CopyClickListener(CommentPopupMenu popupMenu, Context ctx, String data) {
        this.popupMenu = popupMenu;
        context = ctx;
        text = data;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.popupWindow.dismiss();
        ClipboardHelper.getInstance(context).copy(text);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

}
