/*
 * UI-thread task that RealNameRequestCallback posts with a delay in non-force mode; it shows a tip
 * toast urging real-name verification. How often the tip appears is capped by a counter in app
 * preferences, compared against the server's frequency. The toast's action button, via
 * RealNameTipConfirmListener, opens the verification dialog with this task's bundle and data.
 */
package cn.brivovia.realname;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.storage.prefs.PrefStorage;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.generic.tip.TipToast;
import cn.brivovia.realname.pojo.CheckRealNameData;

final class NonForceRealNameTip extends ThreadTask {
    final Bundle bundle;
    final CheckRealNameData data;
    final RealNameRequestCallback parent;

    NonForceRealNameTip(RealNameRequestCallback realNameRequestCallback, String name, ThreadType mode, CheckRealNameData checkRealNameData, Bundle bundle) {
        super(name, mode);
        this.parent = realNameRequestCallback;
        this.data = checkRealNameData;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The caller's scene string is shown as the message when present; otherwise a fixed
        // HTML-formatted notice is used.
        String message = this.parent.scene;
        if (TextUtils.isEmpty(message)) {
            message = "<font color='#666666'>应网信办要求,</font><font color='#333333'>需要绑定手机，进行实名制验证，请尽快进行实名制验证.</font><font color='#666666'>请尽快验证.</font>";
        }
        int shownCount = AppEnvironment.getInstance().getPreferences().getInt("key_real_name_mobile_show", 0);
        // The counter never resets here, so with frequency 3 the tip appears on the first three
        // runs and not after. The toast lasts showTime seconds, so a showTime of 5 becomes 5000
        // ms.
        if (shownCount < this.data.frequency) {
            new TipToast.Builder(EventCenter.getInstance().getEnvironment().getCurrentActivity()).setText(message).setTextSize(13.0f).setDuration(this.data.showTime * 1000).setAction(R.string.identify, new RealNameTipConfirmListener(this)).show();
            StatTracker.getInstance().addStat("block_show", "smrz_fqz_tip", null);
            PrefStorage dataStore = AppEnvironment.getInstance().getPreferences();
            dataStore.putInt("key_real_name_mobile_show", shownCount + 1);
        }
    }
}
