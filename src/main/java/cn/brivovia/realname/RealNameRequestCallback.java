/*
 * Result handler for the real-name check request, dispatching on the mode in the returned
 * CheckRealNameData. Force mode opens RealNameDialogFragment for a result that goes straight to
 * the caller's listener. Non-force mode schedules the tip toast after 300 ms and reports to the
 * listener immediately. Pass mode only reports to the listener. Both the finish and error paths
 * clear RealNameChecker.inProgress so that later checks can run.
 */
package cn.brivovia.realname;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.realname.pojo.CheckRealNameData;

final class RealNameRequestCallback implements RequestManager.ResultCallback {
    final Bundle extras;
    final IResultListener listener;
    final String scene;
    final long startTime;

    RealNameRequestCallback(Bundle bundle, long startTime, IResultListener listener, String scene) {
        this.extras = bundle;
        this.startTime = startTime;
        this.listener = listener;
        this.scene = scene;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        Bundle resultBundle;
        if (bundle != null) {
            try {
                // The class loader must be set before getParcelable so the bundle can unparcel the
                // CheckRealNameData type.
                bundle.setClassLoader(CheckRealNameData.class.getClassLoader());
                CheckRealNameData checkRealNameData = (CheckRealNameData) bundle.getParcelable("key_bundle_result");
                if (checkRealNameData != null) {
                    if (StatLog.isLogEnabled()) {
                        StatLog.log("smrz#checkRealNameData - mode:" + checkRealNameData.mode + "frequency:" + checkRealNameData.frequency + "userEncrypted:" + checkRealNameData.realNameUrl);
                    }
                    // Every mode gets a copy of the caller's extras, so adding bundle_data never
                    // alters the original.
                    if (this.extras != null) {
                        resultBundle = new Bundle(this.extras);
                    } else {
                        resultBundle = new Bundle();
                    }
                    StatLog.log("smrz#check finished,use time:" + (System.currentTimeMillis() - this.startTime));
                    // In force mode the listener is not called here; it only receives the dialog's
                    // result through startFragmentForResult.
                    if (checkRealNameData.mode == CheckRealNameData.MODE_FORCE) {
                        resultBundle.putParcelable("bundle_data", checkRealNameData);
                        EventCenter.getInstance().getEnvironment().startFragmentForResult(RealNameDialogFragment.class.getName(), resultBundle, this.listener);
                    } else if (checkRealNameData.mode == CheckRealNameData.MODE_NON_FORCE) {
                        // The tip gets this callback for its scene text, plus the same bundle
                        // object the listener receives; its confirm button later adds bundle_data
                        // to that bundle.
                        TaskExecutor.postDelayed(300L, new NonForceRealNameTip(this, "smrz", ThreadType.UI, checkRealNameData, resultBundle));
                        if (this.listener != null) {
                            this.listener.setResultBundle(resultBundle);
                            this.listener.performOnResult();
                        }
                    } else if (checkRealNameData.mode == CheckRealNameData.MODE_PASS && this.listener != null) {
                        this.listener.setResultBundle(resultBundle);
                        this.listener.performOnResult();
                    }
                }
            } catch (Exception e) {
            }
        }
        RealNameChecker.inProgress = false;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int code, int subCode, String message) {
        // The error code is shown to the user in a toast, and the listener is not called.
        SizeFormatter.showToast("实名认证异常,请稍后重试. code:" + code);
        RealNameChecker.inProgress = false;
    }
}
