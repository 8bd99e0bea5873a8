/*
 * Click listener that cancels the DLNAPlayerControllerDialog it was constructed with whenever its
 * view is clicked.
 */
package com.uc.apollo.default_shell;

import android.view.View;

final class DialogCancelListener implements
        View.OnClickListener {
    final DLNAPlayerControllerDialog dialog;

    DialogCancelListener(final DLNAPlayerControllerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.cancel();
    }
}
