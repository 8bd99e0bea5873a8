/*
 * Handles a tap on the clear control of TagHistoryView by asking for confirmation before forum
 * search history is deleted. It hides the soft keyboard, then builds a ConfirmDialog with fixed
 * title, button and message text. TagClearConfirmListener does the deletion on confirm, and
 * TagClearDismissListener restores the keyboard when the dialog closes.
 */
package cn.brivovia.search.suggestion.history;

import android.view.View;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.uilib.generic.ConfirmDialog;
import cn.brivovia.library.util.SizeFormatter;

final class TagClearClickListener implements View.OnClickListener {
    final TagHistoryView view;

    TagClearClickListener(TagHistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void onClick(View v) {
        TagHistoryView historyView = view;
        // The keyboard is hidden through the container's window token before the dialog opens; it
        // comes back only through the dismiss listener set below.
        SizeFormatter.hideSoftInput(BrivoViaClientApplication.getInstance(), historyView.getContainerView().getWindowToken());
        ConfirmDialog dialog = new ConfirmDialog(historyView.getContainerView().getContext());
        dialog.setTitleText("\u6e05\u7a7a");
        dialog.setNegativeButtonText("\u53d6\u6d88");
        dialog.setPositiveButtonText("\u786e\u5b9a");
        dialog.setMessageText("\u662f\u5426\u6e05\u7a7a\u5386\u53f2\u8bb0\u5f55\uff1f");
        dialog.buttonClickListener = new TagClearConfirmListener(historyView);
        dialog.setOnDismissListener(new TagClearDismissListener(historyView));
        dialog.showDialog(true, false);
    }
}
