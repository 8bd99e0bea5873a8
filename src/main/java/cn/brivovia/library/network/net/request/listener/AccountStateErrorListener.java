/*
 * Catches failed results whose state code is one of two account-state codes. For these it sends a
 * matching message through the event environment, but only from the main process. shouldHandle and
 * handleError share the code-to-message table, so adding a code to the table both enables handling
 * and picks the message sent.
 */
package cn.brivovia.library.network.net.request.listener;

import android.os.Bundle;
import android.util.SparseArray;

import cn.brivovia.framework.ipc.ProcessRole;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

public final class AccountStateErrorListener extends ResultListener {
    /**
     * Maps a state code to the message name sent for it; filled once in the constructor.
     */
    private SparseArray<String> messages = new SparseArray<>();

    public AccountStateErrorListener() {
        this.messages.put(5000031, "msg_account_check_st_state_failed");
        this.messages.put(5000032, "msg_account_st_state_expired");
    }

    @Override
    public final boolean shouldHandle(Result result) {
        // True only for a failed result whose code is a key in the table. A failure with 5000032
        // yields true, while a passing result with that code or a failure with any other code
        // yields false.
        if (result.checkResult() || this.messages.indexOfKey(result.getStateCode()) < 0) {
            return false;
        }
        return true;
    }

    @Override
    public final void handleError(Result result, Request request) {
        if (ProcessRole.getInstance().isMainProcess()) {
            Bundle bundle = new Bundle();
            bundle.putString("result_failed_error_msg", result.getStateMsg());
            // The message name is looked up by the same code that shouldHandle matched, and the
            // server's message text travels in the bundle.
            EventCenter.getInstance().getEnvironment().sendMessage(this.messages.get(result.getStateCode()), bundle);
        }
    }
}
