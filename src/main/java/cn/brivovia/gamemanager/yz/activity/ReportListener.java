/*
 * Connects the report page to the main activity for one game. On submit it shows a loading
 * message, then passes the game's id, name and version, the five text fields as given, and the
 * device's SDK level to submitReport.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.os.Build;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportPage;

/** Sends the report about one game (while a loading dialog shows). */
class ReportListener implements ReportPage.OnReportListener {

    private final MainActivity activity;
    private final String gameId;
    private final String gameName;
    private final String gameVersion;

    ReportListener(MainActivity activity, String gameId, String gameName, String gameVersion) {
        this.activity = activity;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameVersion = gameVersion;
    }

    @Override
    public void onSubmit(String versionConflict, String securityWorry, String otherConflicts,
            String resourceConsumption, String other) {
        activity.showLoading(activity.getString(R.string.yz_report_submitting));
        // SDK_INT is sent as text, e.g. 28 becomes "28".
        activity.submitReport(gameId, gameName, gameVersion, versionConflict, securityWorry,
                otherConflicts, resourceConsumption, other, String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * Cancelling sends nothing and closes no loading message, because none was shown.
     */
    @Override
    public void onCancel() {
    }
}
