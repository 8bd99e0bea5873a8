/*
 * Brings back the soft keyboard that ClearClickListener hid, as soon as the confirmation dialog is
 * dismissed, whether it was confirmed or cancelled.
 */
package cn.brivovia.search.suggestion.history;

import android.content.DialogInterface;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.util.SizeFormatter;

final class ClearDismissListener implements DialogInterface.OnDismissListener {
    final HistoryView view;

    ClearDismissListener(HistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SizeFormatter.restoreSoftInput(BrivoViaClientApplication.getInstance());
    }
}
