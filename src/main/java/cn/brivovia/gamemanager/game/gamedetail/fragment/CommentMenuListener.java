package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.dialog.base.CustomDialog;
import cn.brivovia.library.uilib.adapter.dialog.base.OnDialogClickListener;

final class CommentMenuListener implements OnDialogClickListener {
    final PostCommentFragment fragment;

    CommentMenuListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Waits for the dismiss to finish, then passes on the clicked button so its id decides the
     * action.
     */
    public final void onButtonClick(CustomDialog menu, View anchor) {
        menu.dismiss(new ClearButtonCallback(this, anchor));
    }
}
