/*
 * Opens the video detail screen through the EventCenter environment, naming its fragment class as
 * a string and passing the playlist id.
 */
package cn.brivovia.modules.kol;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;

public final class PlayDetailNavigator {

    /**
     * 打开视频详情
     */

    public static void openPlayDetail(long playListId, int commentId) {
        Bundle bundle = new Bundle();

        bundle.putLong("play_list_id", playListId);
        // A zero or negative id means no comment, so the key is left out of the bundle.
        if (commentId > 0) {
            bundle.putInt("comment_id", commentId);
        }

        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.kol.detail.fragment.PlayDetailFragment", bundle);
    }
}
