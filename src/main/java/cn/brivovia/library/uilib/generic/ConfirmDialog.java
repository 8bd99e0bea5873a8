/*
 * Gives the client's ConfirmDialog positive/negative names by forwarding each call to the
 * right/left methods. It registers itself as the base dialog's listener to turn button clicks into
 * cancel or confirm.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;

import cn.brivovia.gamemanager.yz.R;

/**
 * The client's two-button message dialog under the names the search pages call: the negative
 * button is the left one, the positive the right one.
 */
public class ConfirmDialog extends cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog
        implements cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog.ConfirmDialogListener {

    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm(boolean result);
    }

    public OnButtonClickListener buttonClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        setListener(this);
    }

    public void setNegativeButtonText(String text) {
        setLeftButtonText(text);
    }

    public void setPositiveButtonText(String text) {
        setRightButtonText(text);
    }

    public void showDialog(boolean showNegative, boolean showPositiveOnly) {
        show(showNegative, showPositiveOnly);
    }

    /**
     * Only the R.id.btnConfirm button counts as confirm, always reported with true. Every other
     * button id is reported as onCancel. Clicks are dropped when no listener is set.
     */
    @Override
    public void onConfirmDialogButtonClicked(int buttonId, cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog dialog) {
        if (buttonClickListener == null) {
            return;
        }
        if (buttonId == R.id.btnConfirm) {
            buttonClickListener.onConfirm(true);
        } else {
            buttonClickListener.onCancel();
        }
    }
}
