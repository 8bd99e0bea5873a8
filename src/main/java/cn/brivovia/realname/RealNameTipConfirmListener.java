/*
 * Action-button handler for the non-force tip toast. It records a click stat, stores the check
 * data under bundle_data in the tip's bundle, and shows RealNameDialogFragment as a dialog with
 * that bundle, which loads the verification page from the data.
 */
package cn.brivovia.realname;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.tip.TipToast;

final class RealNameTipConfirmListener implements TipToast.OnActionClickListener {
    final NonForceRealNameTip task;

    RealNameTipConfirmListener(NonForceRealNameTip nonForceRealNameTip) {
        this.task = nonForceRealNameTip;
    }

    @Override // cn.brivovia.library.uilib.generic.tip.TipToast.OnActionClickListener
    public final void onActionClick() {
        StatTracker.getInstance().addStat("btn_click", "smrz_fqz_tip", null);
        this.task.bundle.putParcelable("bundle_data", this.task.data);
        EventCenter.getInstance().getEnvironment().showDialog(RealNameDialogFragment.class.getName(), this.task.bundle);
    }
}
