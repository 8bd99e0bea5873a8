/*
 * Waits for the result of an earlier step. When its "result" is true, it sends the
 * im_chat_enter_create_group notification with options taken from the query parameters of the URI
 * given at construction.
 */
package cn.brivovia.library.util;

import android.net.Uri;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Runs when the prior step reports back; only a true "result" goes on to group creation.
 */
final class CreateGroupResultListener extends IResultListener {

    final Uri uri;

    CreateGroupResultListener(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void onResult(Bundle resultData) {
        // A missing key counts as false, so nothing is sent.
        boolean result = resultData.getBoolean("result", false);
        if (result) {
            // gameId is added only when positive, and gameName only when the query parameter is
            // present.
            int gameId = NumberUtil.parseInt(uri.getQueryParameter("gameId"), 0);
            String gameName = uri.getQueryParameter("gameName");
            Bundle options = new Bundle();
            options.putBoolean("is_pull_up", false);
            if (gameId > 0) {
                options.putInt("game_id", gameId);
            }
            if (gameName != null) {
                options.putString("game_name", gameName);
            }
            // The options bundle always carries is_pull_up as false, plus whichever of game_id and
            // game_name passed their checks.
            EventCenter.getInstance().getEnvironment().sendNotification("im_chat_enter_create_group", options);
        }
    }

}
