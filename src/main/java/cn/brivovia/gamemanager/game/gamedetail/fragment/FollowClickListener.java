/*
 * Click handler for a forum follow button that keeps the forum id. On click it asks the account
 * session to check login and passes a FollowToggleCallback that toggles the subscription.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.modules.account.AccountSession;

final class FollowClickListener implements View.OnClickListener {
    final GameDetailForumFlowFragment fragment;
    final int forumId;

    FollowClickListener(GameDetailForumFlowFragment fragment, int i) {
        this.fragment = fragment;
        this.forumId = i;
    }

    public final void onClick(View v) {
        AccountSession.getInstance().checkLogin(new FollowToggleCallback(this));
    }
}
