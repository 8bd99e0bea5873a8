/*
 * Subscribe callback that, on success, marks the forum header as followed and, when forum info is
 * loaded, shows one more than the stored favourite count. Failures leave the header unchanged.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.modules.forum.ForumSubscribeHelper;

final class FollowDoneCallback implements ForumSubscribeHelper.SubscribeCallback {
    final FollowToggleCallback parent;

    FollowDoneCallback(FollowToggleCallback parent) {
        this.parent = parent;
    }

    public final void onSuccess() {
        this.parent.clickListener.fragment.forumHeaderView.setSubscribed(true);
        if (this.parent.clickListener.fragment.forumInfo != null) {
            // favCount itself is not changed here, so the shown number is the stored value plus
            // one, for example 41 for a stored 40.
            this.parent.clickListener.fragment.forumHeaderView.setSubscribeCount(this.parent.clickListener.fragment.forumInfo.favCount + 1);
        }
    }

    public final void onFailure() {
    }
}
