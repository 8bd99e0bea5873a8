/*
 * Holds the dialogs as open public fields; only the report dialog gets a dismiss helper, and that
 * helper does nothing while the dialog is null.
 */
package cn.brivovia.gamemanager.activity;

import android.app.Dialog;

import cn.brivovia.gamemanager.yz.biz.base.ui.ReportDialog;

/**
 * The dialogs one host activity keeps for reuse: the report dialog and a loading dialog.
 */
public final class DialogHelper {

    public ReportDialog reportDialog;

    public Dialog loadingDialog;

    public void dismissReportDialog() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }
}
