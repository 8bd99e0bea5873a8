/*
 * Applies the result of a follow-state query to the forum info fragment: the boolean stored under
 * "bool" becomes the followed flag and sets the follow button's look.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class ForumInfoFollowStateCallback implements RequestManager.ResultCallback {
    final ForumInfoFragment fragment;

    ForumInfoFollowStateCallback(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        // A missing "bool" key reads as false, so the forum then shows as not followed.
        this.fragment.followed = bundle.getBoolean("bool");
        this.fragment.updateFollowState(this.fragment.followed);
    }

    /**
     * Errors leave the previous flag and display unchanged.
     */
    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
    }
}
