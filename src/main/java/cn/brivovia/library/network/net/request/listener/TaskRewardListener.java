/*
 * Picks out passing results whose data object holds a non-empty "taskRewards" array and turns them
 * into task-completed notifications. shouldHandle checks the type and emptiness; handleError,
 * despite its name, runs for these successful results. It parses each reward, notifies locally in
 * the main process or over IPC elsewhere, and may trigger a user-info sync.
 */
package cn.brivovia.library.network.net.request.listener;

import android.os.Bundle;

import cn.brivovia.framework.ipc.ProcessRole;
import cn.brivovia.framework.ipc.notification.IPCNotificationTransfer;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.TaskRewardInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.hybird.api.bridge.data.UserDataSync;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRewardListener extends ResultListener {
    @Override
    public final boolean shouldHandle(Result result) {
        // Failed results never match, whatever their data holds.
        if (result.checkResult()) {
            // Replies whose data is not an object (a list, true) carry no rewards.
            JSONObject data = result.getData() instanceof JSONObject ? (JSONObject) result.getData() : null;
            if (data != null) {
                JSONArray array = data.optJSONArray("taskRewards");
                // A missing or empty array means there is nothing to announce.
                if (array == null || array.length() <= 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleError(Result result, Request request) {
        // The cast relies on shouldHandle having already confirmed the data is a JSONObject.
        JSONObject data = (JSONObject) result.getData();
        if (data != null) {
            JSONArray array = data.optJSONArray("taskRewards");
            int length = array != null ? array.length() : 0;
            if (length > 0) {
                ArrayList list = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    TaskRewardInfo info = TaskRewardInfo.parse(SizeFormatter.optJSONObject(array, i));
                    // Entries that parse to null are dropped, so the list can be shorter than the
                    // array: three entries with one unparsable give a list of two.
                    if (info != null) {
                        list.add(info);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("task_reward_info_list", list);
                // The main process posts the notification directly, while other processes forward
                // it through the IPC transfer under the same name.
                if (ProcessRole.getInstance().isMainProcess()) {
                    EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_account_task_completed", bundle));
                } else {
                    IPCNotificationTransfer.sendNotification("base_biz_account_task_completed", bundle);
                }
                // Requests flagged with user info already bring fresh user data in their reply, so
                // a separate sync is made only when the flag is false.
                if (!request.getBoolean("is_contains_user_info")) {
                    UserDataSync.syncUserInfo(false, null, null);
                }
            }
        }
    }
}
