/*
 * Runs when the clear dialog is confirmed: it deletes stored history through the presenter, then
 * passes the tap on to the clear listener the host set on HistoryView, if one is set, with the
 * clear control as the clicked view. Cancel does nothing.
 */
package cn.brivovia.search.suggestion.history;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.ConfirmDialog;

final class ClearConfirmListener implements ConfirmDialog.OnButtonClickListener {
    final HistoryView view;

    ClearConfirmListener(HistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(boolean result) {
        view.getPresenter().clearHistory();
        if (view.clearListener != null) {
            view.clearListener.onClick(view.findViewById(R.id.ctv_clear));
        }
    }
}
