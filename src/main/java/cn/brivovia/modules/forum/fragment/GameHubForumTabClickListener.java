/*
 * Click listener that makes the game hub forum tab fragment request its data again, whichever view
 * was clicked.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class GameHubForumTabClickListener implements View.OnClickListener {

    final GameHubForumTabFragment f;

    GameHubForumTabClickListener(GameHubForumTabFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.requestData();
    }

}
