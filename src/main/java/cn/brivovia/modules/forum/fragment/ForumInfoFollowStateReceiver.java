/*
 * Receives a follow-state query result for the forum info fragment. It copies the boolean under
 * "bool" into the followed flag, then updates the follow button's look to match.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class ForumInfoFollowStateReceiver implements RequestManager.ResultCallback {
    final ForumInfoFragment fragment;

    ForumInfoFollowStateReceiver(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        // Bundle.getBoolean returns false when the key is absent, which here means not followed.
        this.fragment.followed = bundle.getBoolean("bool");
        this.fragment.updateFollowState(this.fragment.followed);
    }

    /**
     * A failed query is ignored, and the current flag stays as it was.
     */
    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
    }
}
