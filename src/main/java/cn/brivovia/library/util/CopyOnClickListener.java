/*
 * Copy handler for a CopyPopup. It first forwards a click on the target view to an optional
 * listener, then places the popup's content on the clipboard using the context given at
 * construction.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import cn.brivovia.library.uilib.adapter.popup.menu.CopyPopup;

final class CopyOnClickListener implements CopyPopup.OnCopyListener {

    final View.OnClickListener clickListener;
    final View targetView;
    final Context context;

    CopyOnClickListener(View.OnClickListener clickListener, View targetView, Context context) {
        this.clickListener = clickListener;
        this.targetView = targetView;
        this.context = context;
    }

    @Override
    public final void onCopy(CopyPopup contentInfo) {
        if (clickListener != null) {
            clickListener.onClick(targetView);
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The cast throws ClassCastException if content is not a CharSequence, and by then the
        // click listener has already run.
        clipboardManager.setText((CharSequence) contentInfo.content);
    }
}
