/*
 * Runnable posted by the real-name dialog once the page reports a result. It adds the outcome
 * under the key "bool" to the fragment's arguments, or to a new bundle when there are none, and
 * hands that bundle to sendResult.
 */
package cn.brivovia.realname;

import android.os.Bundle;

final class DialogResultTask implements Runnable {
    final RealNameDialogFragment fragment;
    final boolean success;

    DialogResultTask(RealNameDialogFragment realNameDialogFragment, boolean success) {
        this.fragment = realNameDialogFragment;
        this.success = success;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle = this.fragment.bundleArguments;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("bool", this.success);
        this.fragment.sendResult(bundle);
    }
}
