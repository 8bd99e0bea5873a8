/*
 * Completes a follow request started from the forum info page. On success it sets the followed
 * flag, re-enables the button, shows the followed style and tells the state view the forum is no
 * longer unfollowed. On failure it only re-enables the button.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class ForumInfoFollowCallback implements ForumSubscribeHelper.SubscribeCallback {
    final ForumInfoFollowClickListener host;

    ForumInfoFollowCallback(ForumInfoFollowClickListener forumInfoFollowClickListener) {
        this.host = forumInfoFollowClickListener;
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onSuccess() {
        this.host.fragment.followed = true;
        this.host.fragment.followButton.setEnabled(true);
        this.host.fragment.updateFollowState(true);
        this.host.fragment.followStateView.setUnfollowed(false);
    }

    @Override // cn.brivovia.modules.forum.ForumSubscribeHelper.SubscribeCallback
    public final void onFailure() {
        // The click listener disabled the button, so both outcomes must re-enable it or it stays
        // unclickable.
        this.host.fragment.followButton.setEnabled(true);
    }
}
