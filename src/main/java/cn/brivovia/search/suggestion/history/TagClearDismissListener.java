/*
 * Brings back the soft keyboard that TagClearClickListener hid, as soon as the confirmation dialog
 * is dismissed, whether it was confirmed or cancelled.
 */
package cn.brivovia.search.suggestion.history;

import android.content.DialogInterface;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.util.SizeFormatter;

final class TagClearDismissListener implements DialogInterface.OnDismissListener {
    final TagHistoryView view;

    TagClearDismissListener(TagHistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SizeFormatter.restoreSoftInput(BrivoViaClientApplication.getInstance());
    }
}
