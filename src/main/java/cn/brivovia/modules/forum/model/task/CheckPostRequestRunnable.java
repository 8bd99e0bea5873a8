/*
 * Builds and sends the check-post request for a CheckPostTask once its login check has passed. It
 * reads the forum, type and topic id that the task holds, and passes the task itself as the
 * callback for the response.
 */
package cn.brivovia.modules.forum.model.task;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class CheckPostRequestRunnable implements Runnable {
    final CheckPostTask task;

    CheckPostRequestRunnable(CheckPostTask checkPostTask) {
        this.task = checkPostTask;
    }

    public final void run() {
        // With no forum set, nothing is sent and the task's callback never hears back.
        if (this.task.forum != null) {
            RequestManager requestSender = RequestManager.getInstance();
            int i = this.task.forum.fid;
            int i2 = this.task.forum.gameId;
            int i3 = this.task.type;
            int i4 = this.task.topicId;
            Request request = new Request(12008);
            request.setRequestPath("/api/forum.client.checkPost");
            request.put("fid", i);
            request.put("gameId", i2);
            request.put("type", i3);
            request.put("tid", i4);
            request.put("allowSms", 1);
            requestSender.sendRequest(request, this.task);
        }
    }
}
