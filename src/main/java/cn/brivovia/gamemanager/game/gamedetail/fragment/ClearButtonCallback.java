/*
 * Dismiss listener set by the comment menu. Once the dialog closes, a click that came from the
 * view with id btn_right empties the comment box, hides the keyboard and closes the post-comment
 * fragment. Any other view id does nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.content.DialogInterface;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;

final class ClearButtonCallback implements DialogInterface.OnDismissListener {
    final CommentMenuListener listener;
    final View view;

    ClearButtonCallback(CommentMenuListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public final void onDismiss(DialogInterface dialog) {
        switch (this.view.getId()) {
            case R.id.btn_right:
                this.listener.fragment.commentEdit.setText("");
                this.listener.fragment.hideKeyboard();
                this.listener.fragment.finishFragment();
                return;
            default:
                return;
        }
    }
}
