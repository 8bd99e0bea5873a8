/*
 * Copy handler that puts a CopyPopup's content on the clipboard, taking the clipboard service from
 * the anchor view's context, and then records a copy statistic through the StatTracker singleton.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.popup.menu.CopyPopup;

final class CopyWordListener implements CopyPopup.OnCopyListener {

    final View anchorView;

    CopyWordListener(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public final void onCopy(CopyPopup contentBox) {
        ClipboardManager clipboardManager = (ClipboardManager) anchorView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText((CharSequence) contentBox.content);
        // This runs only after setText returns, so a copy that throws records no statistic.
        StatTracker.getInstance().addStat("btn_copyword", "gh_all");
    }
}
