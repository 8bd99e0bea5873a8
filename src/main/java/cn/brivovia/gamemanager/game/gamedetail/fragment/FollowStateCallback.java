/*
 * Request callback that stores the follow state returned under the "bool" key on the fragment and,
 * when the header's subscribe button exists, sets the button to match. Errors are ignored.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class FollowStateCallback implements RequestManager.ResultCallback {
    final GameDetailForumFlowFragment fragment;

    FollowStateCallback(GameDetailForumFlowFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinished(Request request, Bundle resultData) {
        // getBoolean returns false when the key is missing, so a result without it reads as not
        // followed.
        this.fragment.isFollowed = resultData.getBoolean("bool");
        if (this.fragment.forumHeaderView.subscribeButton != null) {
            this.fragment.forumHeaderView.setSubscribed(this.fragment.isFollowed);
        }
    }

    public final void onRequestError(Request request, Bundle resultData, int errorCode, int responseCode, String msg) {
    }
}
