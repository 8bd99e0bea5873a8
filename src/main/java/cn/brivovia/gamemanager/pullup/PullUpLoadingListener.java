/*
 * Decorates another IResultListener so that a request reported in call_back phases shows a loading
 * dialog while it runs: will_request_method shows the dialog, will_callback_method hides it, and
 * call_back_method hands the bundle on. The dialog lives in a field, so one instance reuses a
 * single dialog across requests.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingDialog;
import cn.brivovia.library.util.SizeFormatter;

/**
 * Wraps a listener and handles the call_back phases: a loading dialog around the request, then
 * forwarding the final result.
 */
class PullUpLoadingListener extends IResultListener {

    final /* synthetic */ PullUpFilter filter;

    final /* synthetic */ IResultListener iResultListener;

    /**
     * Created on the first request and reused for later requests.
     */
    LoadingDialog aDialog;

    PullUpLoadingListener(PullUpFilter filter, IResultListener iResultListener) {
        this.filter = filter;
        this.iResultListener = iResultListener;
    }

    @Override
    public void onResult(Bundle bundle) {
        // A bundle without call_back is forwarded as is, and unknown call_back values are dropped.
        // A null wrapped listener is skipped.
        if (bundle.containsKey("call_back")) {
            if ("will_request_method".equals(bundle.get("call_back"))) {
                if (aDialog == null) {
                    // The dialog is bound to whichever activity is current when the first request
                    // arrives, and later shows reuse that same dialog and activity.
                    aDialog = SizeFormatter.createLoadingDialog(EventCenter.getInstance().getEnvironment().getCurrentActivity(), BrivoViaClientApplication.getInstance().getResources().getString(R.string.account_logining));
                }
                SizeFormatter.showDialog(aDialog);
            } else if ("will_callback_method".equals(bundle.get("call_back"))) {
                // This only hides the dialog and forwards nothing; only a call_back_method bundle,
                // or one with no call_back key, reaches the wrapped listener.
                SizeFormatter.dismissDialog(aDialog);
            } else if ("call_back_method".equals(bundle.get("call_back"))) {
                if (this.iResultListener != null) {
                    this.iResultListener.onResult(bundle);
                }
            }
        } else {
            if (this.iResultListener != null) {
                this.iResultListener.onResult(bundle);
            }
        }
    }
}
