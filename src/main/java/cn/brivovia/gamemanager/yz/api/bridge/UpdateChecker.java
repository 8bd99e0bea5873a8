/*
 * Asks UpgradeChecker for a newer client and passes a qualifying offer to the event bus as a JSON
 * message. This object is itself the LoadCallback, so the outcome of check arrives later in
 * onSuccess or onError. Only onSuccess acts; an error is dropped, and the next check asks again.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.app.Activity;

import cn.brivovia.gamemanager.upgrade.ClientUpgradeResult;
import cn.brivovia.gamemanager.upgrade.check.UpgradeChecker;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.library.util.LoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The old client's upgrade check: a new version the server offers goes to MainActivity's upgrade
 * dialog (SHOW_UPGRADE_MESSAGE_BOX), whose download runs in UpgradeService. A normal upgrade the
 * user declined is not offered again for 7 days (shouldRemindUpgrade); a forced one always is.
 */
class UpdateChecker implements LoadCallback<ClientUpgradeResult> {

    private final Activity activity;

    UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /** userTriggered false: the page checks by itself, so nothing is said when there is no new version. */
    void check(boolean userTriggered) {
        // This object is passed as the callback. The checker calls back into onSuccess or onError
        // instead of returning a result here.
        UpgradeChecker.checkNewVersion(activity, null, false, this);
    }

    @Override
    public void onSuccess(ClientUpgradeResult result) {
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        // A null result means there is nothing to offer. A forced upgrade always passes this test;
        // a normal one passes only while shouldRemindUpgrade returns true.
        if (result == null || (!result.force && !app.shouldRemindUpgrade())) {
            return;
        }
        try {
            JSONObject upgrade = new JSONObject().put("description", result.description)
                    .put("appUrl", result.appUrl).put("force", result.force);
            // The payload keys description, appUrl and force are what the event's receiver gets.
            app.getEventBus().post(EventType.SHOW_UPGRADE_MESSAGE_BOX, upgrade, 3);
        } catch (JSONException e) {
            // put with these string and boolean values is not expected to fail, so any
            // JSONException is rethrown unchecked instead of being reported.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onError(int errCode, String msg) {
        // checked again the next time the page asks
    }
}
