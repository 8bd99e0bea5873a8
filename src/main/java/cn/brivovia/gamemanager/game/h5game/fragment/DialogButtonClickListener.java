/*
 * Handles clicks on the two-button dialog shown by the H5 game web fragment. The left button only
 * closes the dialog. The right button closes it, marks the exit as confirmed on the fragment and
 * then finishes the fragment.
 */
package cn.brivovia.gamemanager.game.h5game.fragment;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

final class DialogButtonClickListener implements OnDialogClickListener {
    final H5GameWebViewFragment webFragment;

    DialogButtonClickListener(H5GameWebViewFragment h5GameWebViewFragment) {
        this.webFragment = h5GameWebViewFragment;
    }

    @Override // cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener
    public final void onClick(CustomDialog dialog, View view) {
        // Clicks from any view other than the two buttons reach the default branch and are
        // ignored, so the dialog stays open.
        switch (view.getId()) {
            case R.id.btn_left:
                dialog.dismiss();
                return;
            case R.id.btn_right:
                dialog.dismiss();
                // The flag is set before finishFragment(), so that call already sees the exit as
                // confirmed.
                this.webFragment.setExitConfirmed(true);
                this.webFragment.finishFragment();
                return;
            default:
                return;
        }
    }
}
