/*
 * Reacts to failed results with state code 5000014. A state-exception notification is always
 * broadcast. Only when the failing call was the topic publish request, and only in the main
 * process, a floating login prompt is also opened, and a toast is shown if that login reports
 * failure.
 */
package cn.brivovia.library.network.net.request.listener;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.framework.ipc.ProcessRole;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.util.SizeFormatter;

public final class AccountStateListener extends ResultListener {
    @Override
    public final boolean shouldHandle(Result result) {
        // Passing results never match, even with this code.
        return !result.checkResult() && result.getStateCode() == 5000014;
    }

    @Override
    public final void handleError(Result result, Request request) {
        // Sent before the process and path checks, so every matching error broadcasts it from
        // whichever process handles it.
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_account_state_exception"));
        if (ProcessRole.getInstance().isMainProcess() && "/api/topic.basic.publish".equals(request.getRequestPath())) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_from", 1);
            bundle.putString("title", BrivoViaClientApplication.getInstance().getString(R.string.login));
            bundle.putString("type", "floatview");
            bundle.putString("content", BrivoViaClientApplication.getInstance().getString(R.string.not_login_warning));
            // These bundle values configure the login prompt: origin 1, floating style, and
            // callback style 3.
            bundle.putInt("login_callback_style", 3);
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle, new IResultListener() {
                @Override
                public void onResult(Bundle result) {
                    // The login flow reports its outcome under "result"; false means login failed,
                    // so the user is told.
                    if (!result.getBoolean("result")) {
                        SizeFormatter.showToast(R.string.account_login_failed);
                    }
                }
            });
        }
    }
}
