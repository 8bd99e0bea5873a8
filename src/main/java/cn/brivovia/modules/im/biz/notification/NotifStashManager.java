/*
 * Keeps not-yet-shown notifications in an in-memory queue backed by a per-account file with one
 * JSON object per line. The constructor loads that file into the queue and deletes it, so stored
 * entries then live only in memory; popAll drains the queue and deletes the file again. Queue
 * changes and file writes take the shared lock, which StashRemoveTask also holds when it appends a
 * line to the same file.
 */
package cn.brivovia.modules.im.biz.notification;

import android.content.Context;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.im.biz.notification.model.BaseNotif;
import cn.brivovia.modules.im.biz.notification.model.FriendVerifyNotif;
import cn.brivovia.modules.im.biz.notification.model.GroupChatNotif;
import cn.brivovia.modules.im.biz.notification.model.GroupInviteNotif;
import cn.brivovia.modules.im.biz.notification.model.GroupVerifyNotif;
import cn.brivovia.modules.im.biz.notification.model.SendFailNotif;
import cn.brivovia.modules.im.biz.notification.model.SingleChatNotif;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暂存未处理的 notification，并以文件持久化
 */
public final class NotifStashManager {
    /**
     * Held around every queue mutation and every stash-file write or delete in this package.
     */
    Object lock = new Object();
    // 待处理的 Notif 队列
    Queue<BaseNotif> stashQueue;
    private Context context;

    /**
     * The queue is filled at construction from the stash file of whichever account the session
     * holds at that moment.
     */
    public NotifStashManager(Context context) {
        this.context = context;
        this.stashQueue = new LinkedList();
        reloadFromFile();
    }

    /**
     * Returns every stashed notif in queue order and leaves both the queue and the file empty.
     * With nothing stashed it returns the immutable empty list. The first isEmpty check runs
     * without the lock as a quick exit, and the second runs under the lock to confirm it.
     */
    public final List<BaseNotif> popAll() {
        StatLog.debug("pop all stash notifs, size=%d", Integer.valueOf(this.stashQueue.size()));
        if (this.stashQueue.isEmpty()) {
            synchronized (this.lock) {
                if (this.stashQueue.isEmpty()) {
                    return Collections.emptyList();
                }
            }
        }
        if (StatLog.isDebug()) {
            dumpStash();
        }
        List<BaseNotif> arrayList = new ArrayList(this.stashQueue.size());
        synchronized (this.lock) {
            while (true) {
                BaseNotif poll = this.stashQueue.poll();
                if (poll == null) {
                    break;
                }
                arrayList.add(poll);
            }
            // Deleting the file together with the drain keeps a later reload from bringing back
            // notifs that were already handed out.
            FileUtil.deleteFile(getStashFilePath());
        }
        return arrayList;
    }

    public final boolean hasPending() {
        boolean z;
        synchronized (this.lock) {
            z = this.stashQueue.isEmpty() ? false : true;
        }
        return z;
    }

    /**
     * Rebuilds the queue from the stash file, then deletes the file. An IOException is treated as
     * no file. Lines that are not valid JSON are logged and skipped, so a partly corrupt file
     * still yields every good entry.
     */
    private void reloadFromFile() {
        // Time is only measured when debug logging is on; otherwise the start value stays 0 and is
        // never read.
        long currentTimeMillis = StatLog.isDebug() ? System.currentTimeMillis() : 0;
        StatLog.debug("Start reload cache notif list from file");
        synchronized (this.lock) {
            BaseNotif baseNotif;
            this.stashQueue.clear();
            String stashFilePath = getStashFilePath();
            List<String> lines;
            try {
                lines = FileUtil.readLines(stashFilePath);
            } catch (IOException e) {
                lines = null;
            }
            if (lines != null) {
                for (String str : lines) {
                    JSONObject jSONObject;
                    try {
                        jSONObject = new JSONObject(str);
                    } catch (JSONException e) {
                        StatLog.warn("Fail to load stash notif cache: %s", str);
                        StatLog.error(e);
                        continue;
                    }
                    baseNotif = null;
                    // The stored type picks the subclass. A line with type 2 becomes a
                    // GroupChatNotif, while a line with no type reads as 0 and matches no case.
                    switch (jSONObject.optInt("type")) {
                        case 1:
                            baseNotif = new SingleChatNotif();
                            break;
                        case 2:
                            baseNotif = new GroupChatNotif();
                            break;
                        case 3:
                            baseNotif = new FriendVerifyNotif();
                            break;
                        case 4:
                            baseNotif = new GroupVerifyNotif();
                            break;
                        case 5:
                            baseNotif = new SendFailNotif();
                            break;
                        case 6:
                            baseNotif = new GroupInviteNotif();
                            break;
                    }
                    // 未知类型不入队，null 会让 popAll 提前结束
                    if (baseNotif != null) {
                        // Base fields are set first and parseJson runs last, so a subclass that
                        // reads the same keys overrides them; GroupChatNotif, for one, replaces
                        // senderId with the stored groupId.
                        baseNotif.setSendTime(jSONObject.optLong("sendTime"));
                        baseNotif.setSenderId(jSONObject.optLong("senderId"));
                        baseNotif.count = jSONObject.optInt("count");
                        baseNotif.from = jSONObject.optInt("from");
                        baseNotif.setNdId(jSONObject.optString("ndId"));
                        baseNotif.parseJson(jSONObject);
                        this.stashQueue.offer(baseNotif);
                    }
                }
            }
            FileUtil.deleteFile(stashFilePath);
        }
        if (StatLog.isDebug()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            StatLog.debug("Finish reload cache notif list, count=%d, cost %d ms", Integer.valueOf(this.stashQueue.size()), Long.valueOf(currentTimeMillis2));
            dumpStash();
        }
    }

    /**
     * Builds the app files directory plus "im_notif_stash_", the session ucid and ".dat", so each
     * account has its own file. It is recomputed on every call.
     */
    String getStashFilePath() {
        return this.context.getFilesDir().getPath() + File.separator + "im_notif_stash_" + AccountSession.getInstance().getUcid() + ".dat";
    }

    private void dumpStash() {
        StatLog.info("------------- dump stash notif ---START--------------");
        for (BaseNotif json : this.stashQueue) {
            StatLog.debug(json.toJson().toString());
        }
        StatLog.info("------------- dump stash notif ---END----------------");
    }
}
