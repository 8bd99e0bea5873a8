/*
 * Wraps savePushMsg in a Callable so that the save can run as a task. The Boolean it returns is
 * true only when savePushMsg reports the message stored.
 */
package cn.brivovia.modules.message;

import java.util.concurrent.Callable;

/**
 * Stores one pushed message; runs on an IO thread and gives whether it was stored.
 */
final class PushMsgTask implements Callable<Boolean> {
    final PushMsgManager manager;
    final PushMsg pushMsg;

    PushMsgTask(PushMsgManager manager, PushMsg pushMsg) {
        this.manager = manager;
        this.pushMsg = pushMsg;
    }

    @Override
    public Boolean call() {
        return manager.savePushMsg(pushMsg);
    }
}
