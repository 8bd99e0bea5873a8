/*
 * Opens a report dialog for a game when the show_report_dialog command arrives and handles the
 * dialog's buttons and the result of request type 2001. handleMessage reads the game id, name and
 * version from a JSON payload, stores the current activity in the activity field, and shows the
 * activity's shared ReportDialog with a new GameReportListener. onClick's two buttons,
 * handleReportResult and both result callbacks read that field, so handleMessage must have run
 * with a BaseActivityWrapper before any of them. Both the finished and the error callback go
 * through handleReportResult, which shows a toast and dismisses any loading dialog.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.framework.adapter.BaseActivityWrapper;
import cn.brivovia.gamemanager.activity.DialogHelper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterCommands;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.SubmitReportOperation;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportDialog;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONObject;

@RegisterCommands(commands = "show_report_dialog")
public class ReportController extends BaseController
    implements android.view.View.OnClickListener, RequestManager.ResultCallback
{

    BaseActivityWrapper activity;

    @Override
    public final void handleMessage(String command, Bundle bundle, final IResultListener cmdCallback)
    {
        if ("show_report_dialog".equals(command))
        {
            // Expects a string under jsonObject whose JSON holds an object jsonObj with gameid,
            // gamename and gameversion, all read as strings.
            String jsonObjectStrings = bundle.getString("jsonObject");
            try
            {
                JSONObject jsonObject = new JSONObject(jsonObjectStrings);
                // A missing key or a non-object jsonObj throws here and is logged through
                // StatLog.error; no dialog is shown.
                try {
                    JSONObject gameObject = jsonObject.getJSONObject("jsonObj");
                    final String gameId = gameObject.getString("gameid");
                    final String gameName = gameObject.getString("gamename");
                    final String gameVersionCode = gameObject.getString("gameversion");
                    Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
                    // With any other current activity nothing happens and the activity field keeps
                    // its previous value.
                    if ((activity instanceof BaseActivityWrapper))
                    {
                        this.activity = (BaseActivityWrapper)activity;
                        DialogHelper dialogHelper = this.activity.getDialogHelper();
                        BaseActivityWrapper baseactivity = this.activity;
                        GameReportListener reportListener = new GameReportListener(this, gameId, gameName, gameVersionCode);
                        // The dialog is created once per DialogHelper and reused, with this
                        // controller passed as its second argument.
                        if (dialogHelper.reportDialog == null)
                        {
                            dialogHelper.reportDialog = new ReportDialog(baseactivity, this);
                        }
                        // Each command attaches a fresh listener, so the
                        // buttons act for the most recent game.
                        dialogHelper.reportDialog.setReportListener(reportListener);
                        dialogHelper.reportDialog.show();
                    }
                }
                catch (Exception exception)
                {
                    StatLog.error(exception);
                }
            } catch (Exception exception) {
                // an unreadable command payload is ignored
            }
        }
    }

    /**
     * Only request type 2001 is handled, here and in the error callback, so a failed request also
     * clears the loading dialog.
     */
    public void onRequestFinished(Request request, Bundle bundle)
    {
        switch (request.getRequestType())
        {
            case 2001:
                handleReportResult(bundle);
        }

    }

    public void onRequestError(Request request, Bundle bundle, int i, int j, String s)
    {
        switch (request.getRequestType())
        {
            case 2001:
                handleReportResult(bundle);
        }

    }

    private void handleReportResult(Bundle bundle)
    {
        // The flag stays false for a null bundle or a missing SUBMIT_REPORT entry, so those cases
        // take the else branch and its toast.
        boolean flag = false;
        try
        {
            if(bundle != null) flag = bundle.getBoolean(SubmitReportOperation.SUBMIT_REPORT, false);
            if (flag)
            {
                SizeFormatter.showToast("\u611f\u8c22\u4f60\u7684\u53c2\u4e0e!");
                // Only a true flag closes the report dialog; otherwise it stays open.
                activity.getDialogHelper().dismissReportDialog();
            } else {
                SizeFormatter.showToast("\u4e3e\u62a5\u5931\u8d25");
            }
        }
        catch (Exception exception)
        {
            StatLog.warn(exception);
            SizeFormatter.showToast("\u4e3e\u62a5\u5931\u8d25");
        }
        // Runs after both branches and the catch, so a shown loading dialog is dismissed whatever
        // the result.
        DialogHelper dialogHelper = activity.getDialogHelper();
        if (dialogHelper.loadingDialog != null)
        {
            dialogHelper.loadingDialog.dismiss();
        }
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;

            case R.id.reportButton01 :
                activity.getDialogHelper().dismissReportDialog();
                activity.getDialogHelper().reportDialog.getReportPage().cancel();
                break;
            case R.id.reportButton02 :
                // Checks run in order, no network and then an empty selection; either one shows
                // its own toast and returns before submit.
                if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) == NetworkType.UNAVAILABLE)
                {
                    SizeFormatter.showToast("\u7f51\u7edc\u5df2\u65ad\u5f00,\u53cd\u9988\u63d0\u4ea4\u5931\u8d25");
                    return;
                }
                if ("".equals(activity.getDialogHelper().reportDialog.getSelectedContent()))
                {
                    SizeFormatter.showToast("\u8bf7\u9009\u62e9\u4e3e\u62a5\u5185\u5bb9!");
                    return;
                }
                activity.getDialogHelper().reportDialog.getReportPage().submit();
                break;
        }

    }

}
