/*
 * On submit, it reuses the host's loading dialog, or creates and stores one on first use, and
 * shows it. It then builds a report request from the game identity given at construction, the
 * report dialog's selected content, the device model and the concatenated report categories. The
 * controller is the request's callback; this class never dismisses the dialog itself. Cancelling
 * does nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.app.ProgressDialog;
import android.os.Build;

import cn.brivovia.gamemanager.activity.DialogHelper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportPage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.SubmitReportOperation;

/** Sends the report about one game (request 2001) while the host's loading dialog shows. */
final class GameReportListener implements ReportPage.OnReportListener {

    private final ReportController controller;
    private final String gameId;
    private final String gameName;
    private final String gameVersion;

    GameReportListener(ReportController controller, String gameId, String gameName, String gameVersion) {
        this.controller = controller;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameVersion = gameVersion;
    }

    @Override
    public void onSubmit(String versionConflict, String securityWorry, String otherConflicts,
            String resourceConsumption, String other) {
        DialogHelper dialogHelper = controller.activity.getDialogHelper();
        // The dialog is created once and stored on the helper, so later submits and other users of
        // the helper share the same instance.
        if (dialogHelper.loadingDialog == null) {
            ProgressDialog loading = new ProgressDialog(controller.activity);
            loading.setMessage(controller.activity.getString(R.string.yz_report_submitting));
            dialogHelper.loadingDialog = loading;
        }
        dialogHelper.loadingDialog.show();
        Request request = new Request(2001);
        request.setRequestPath("/api/client.game.report");
        request.put(SubmitReportOperation.GAME_ID, gameId);
        request.put(SubmitReportOperation.GAME_NAME, gameName);
        request.put(SubmitReportOperation.GAME_VERSION, gameVersion);
        // reportDialog is read at submit time, so it must already be set on the helper before the
        // user can submit.
        request.put(SubmitReportOperation.CONTENT, dialogHelper.reportDialog.getSelectedContent());
        request.put(SubmitReportOperation.MODEL, Build.MODEL);
        // The five category strings are joined in this fixed order with no separator.
        request.put(SubmitReportOperation.REPORT_TYPE, versionConflict + securityWorry + otherConflicts + resourceConsumption + other);
        RequestManager.getInstance().sendRequest(request, controller);
    }

    @Override
    public void onCancel() {
    }
}
