/*
 * Subscription callback for the forum home follow button: on success it marks the fragment,
 * reached through the click listener, as followed, and a failure leaves that flag untouched.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class ForumHomeFollowCallback implements ForumSubscribeHelper.SubscribeCallback {
    final ForumHomeFollowClickListener host;

    ForumHomeFollowCallback(ForumHomeFollowClickListener forumHomeFollowClickListener) {
        this.host = forumHomeFollowClickListener;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onSuccess() {
        // Only the flag changes here, because the click listener already switched the button's
        // look when the user was logged in.
        this.host.fragment.followed = true;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onFailure() {
    }
}
