/*
 * Reacts to the result of a save.
 */
package cn.brivovia.modules.message;

import cn.brivovia.library.util.ResultCallback;

/**
 * Once a pushed message is stored, shows what is due now.
 */
final class PushMsgTaskCallback implements ResultCallback<Boolean> {
    final PushMsgManager manager;

    PushMsgTaskCallback(PushMsgManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Boolean saved) {
        // On true, showValidPushMsg posts every due message the database returns, not only the one
        // just saved. A null or false result does nothing.
        if (saved != null && saved) {
            manager.showValidPushMsg();
        }
    }
}
