/*
 * A static entry point with no state of its own: updateNotifyState passes straight to
 * NotificationHelper.cancelGameNotification, which does all the work.
 */
package cn.brivovia.gamemanager.notify;

import android.content.Context;

/**
 * Keeps the notifications about a game in step with its follow state: when a game is unfollowed
 * (or the follow list is rebuilt), its shown notifications of the given type go away.
 */
public final class GameNotifyHelper {

    private GameNotifyHelper() {
    }

    public static void updateNotifyState(Context context, int gameId, int typeId) {
        NotificationHelper.cancelGameNotification(context, gameId, typeId);
    }
}
