/*
 * Unsubscribe callback that, on success, marks the header as not followed and, when forum info is
 * loaded, shows one less than the stored favourite count. Failures change nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class UnfollowDoneCallback implements ForumSubscribeHelper.SubscribeCallback {
    final FollowToggleCallback parent;

    UnfollowDoneCallback(FollowToggleCallback parent) {
        this.parent = parent;
    }

    public final void onSuccess() {
        this.parent.clickListener.fragment.forumHeaderView.setSubscribed(false);
        if (this.parent.clickListener.fragment.forumInfo != null) {
            // The count is derived from forumInfo.favCount, for example 39 shown for a stored 40.
            this.parent.clickListener.fragment.forumHeaderView.setSubscribeCount(this.parent.clickListener.fragment.forumInfo.favCount - 1);
        }
    }

    public final void onFailure() {
    }
}
