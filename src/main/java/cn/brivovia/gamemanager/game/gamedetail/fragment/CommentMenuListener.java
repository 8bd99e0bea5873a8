/*
 * Dialog click listener that runs its action only after dismissal. It attaches a
 * ClearButtonCallback that carries the clicked view, then dismisses the menu, so the callback acts
 * once the dialog has closed.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

final class CommentMenuListener implements OnDialogClickListener {
    final PostCommentFragment fragment;

    CommentMenuListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(CustomDialog menu, View anchor) {
        menu.setOnDismissListener(new ClearButtonCallback(this, anchor));
        menu.dismiss();
    }
}
