/*
 * Reloads the game hub forum tab on click by calling its requestData; the clicked view is not
 * inspected.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class GameHubRefreshClickListener implements View.OnClickListener {

    final GameHubForumTabFragment f;

    GameHubRefreshClickListener(GameHubForumTabFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.requestData();
    }

}
