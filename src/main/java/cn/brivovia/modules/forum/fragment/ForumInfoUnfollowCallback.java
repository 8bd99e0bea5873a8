/*
 * Completes an unfollow request started from the forum info page. Success clears the followed
 * flag, re-enables the button, shows the not-followed style and marks the state view as
 * unfollowed. Failure only re-enables the button.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class ForumInfoUnfollowCallback implements ForumSubscribeHelper.SubscribeCallback {
    final ForumInfoFollowClickListener host;

    ForumInfoUnfollowCallback(ForumInfoFollowClickListener forumInfoFollowClickListener) {
        this.host = forumInfoFollowClickListener;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onSuccess() {
        this.host.fragment.followed = false;
        this.host.fragment.followButton.setEnabled(true);
        this.host.fragment.updateFollowState(false);
        this.host.fragment.followStateView.setUnfollowed(true);
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onFailure() {
        // Re-enabling here undoes the disable done on click, so the button is still usable after a
        // failed request.
        this.host.fragment.followButton.setEnabled(true);
    }
}
