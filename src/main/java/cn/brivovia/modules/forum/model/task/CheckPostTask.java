/*
 * Checks with the server whether the user may post in a forum, and reports the outcome through a
 * CheckPostCallback. A caller first sets the target with setTarget or setTargetIds, then calls
 * checkPost, which passes a CheckPostRequestRunnable through checkLoginAndRun. That runnable reads
 * the fields set here and sends the request with this task as its result callback.
 * onRequestFinished or onRequestError then forwards the parsed result or the failure to the
 * callback.
 */
package cn.brivovia.modules.forum.model.task;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;
import cn.brivovia.modules.forum.model.pojo.Forum;

public final class CheckPostTask implements RequestManager.ResultCallback {
    private CheckPostCallback callback;
    private CheckPostResult result;
    /**
     * These are read by CheckPostRequestRunnable; if forum is still null when the request runs, no
     * request is sent.
     */
    Forum forum;
    int topicId;
    int type;

    public CheckPostTask(CheckPostCallback checkPostCallback) {
        this.callback = checkPostCallback;
    }

    public final void setTarget(Forum forum, int i, int i2) {
        this.forum = forum;
        this.type = i;
        this.topicId = i2;
    }

    /**
     * Builds a bare Forum holding only fid and gameId, the two forum fields the request reads, for
     * callers that have ids but no Forum object.
     */
    public final void setTargetIds(int i, int i2, int i3, int i4) {
        this.forum = new Forum();
        this.forum.fid = i;
        this.forum.gameId = i2;
        this.type = i3;
        this.topicId = i4;
    }

    public final void checkPost() {
        checkLoginAndRun(new CheckPostRequestRunnable(this), this.callback);
    }

    // Runs the task right away when logged in, otherwise asks for login first.
    public static void checkLoginAndRun(final Runnable runnable, final CheckPostCallback callback) {
        // The network is checked before login: with no network a toast is shown, and neither the
        // runnable nor any callback runs.
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) == NetworkType.UNAVAILABLE) {
            SizeFormatter.showToast(R.string.network_fail);
        } else if (AccountSession.getInstance().isLogin()) {
            runnable.run();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("login_from", 1);
            bundle.putString("title", BrivoViaClientApplication.getInstance().getString(R.string.login));
            bundle.putString("type", "floatview");
            StatInfo statInfo = new StatInfo();
            statInfo.a1 = "ltdltc";
            bundle.putParcelable("stat_info", statInfo);
            bundle.putInt("login_callback_style", 1);
            // The login flow reports back through this listener. The runnable runs only if the
            // returned result flag is true; otherwise onNotLoggedIn fires when a callback was
            // given.
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle, new IResultListener() {
                @Override
                public final void onResult(Bundle bundle) {
                    if (bundle.getBoolean("result")) {
                        runnable.run();
                    } else if (callback != null) {
                        callback.onNotLoggedIn();
                    }
                }
            });
        }
    }

    public final void onRequestFinished(Request request, Bundle bundle) {
        // The class loader is set before unparceling so that the bundle can find the
        // CheckPostResult class.
        bundle.setClassLoader(CheckPostResult.class.getClassLoader());
        this.result = (CheckPostResult) bundle.getParcelable("result");
        if (this.callback != null) {
            this.callback.onCheckResult(this.result);
        }
    }

    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
        if (this.callback != null) {
            this.callback.onCheckFailed();
        }
    }

    public interface CheckPostCallback {
        void onCheckFailed();

        void onCheckResult(CheckPostResult checkPostResult);

        void onNotLoggedIn();
    }
}
