/*
 * Subscription callback used by the forum home follow button when unfollowing: success clears the
 * fragment's followed flag, and failure changes nothing.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class ForumHomeUnfollowCallback implements ForumSubscribeHelper.SubscribeCallback {
    final ForumHomeFollowClickListener host;

    ForumHomeUnfollowCallback(ForumHomeFollowClickListener forumHomeFollowClickListener) {
        this.host = forumHomeFollowClickListener;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onSuccess() {
        // The fragment is reached through the click listener that created this callback.
        this.host.fragment.followed = false;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onFailure() {
    }
}
