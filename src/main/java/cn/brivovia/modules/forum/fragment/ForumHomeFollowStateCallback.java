/*
 * Receives the result of a follow-state query for the forum home fragment. The boolean under key
 * "bool" becomes the followed flag and is pushed to the follow button's display.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class ForumHomeFollowStateCallback implements RequestManager.ResultCallback {
    final ForumHomeFragment fragment;

    ForumHomeFollowStateCallback(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        // The result is dropped if the fragment is detached or has no activity, so no views of a
        // gone screen are updated.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            this.fragment.followed = bundle.getBoolean("bool");
            this.fragment.updateFollowState(this.fragment.followed);
        }
    }

    /**
     * Errors are ignored, so the followed flag keeps its previous value.
     */
    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
    }
}
