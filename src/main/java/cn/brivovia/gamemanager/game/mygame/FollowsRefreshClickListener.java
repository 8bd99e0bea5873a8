/*
 * Click listener that retries the follows page through the fragment's load-more path rather than a
 * full reload.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

final class FollowsRefreshClickListener implements View.OnClickListener {
    final MyFollowsFragment fragment;

    FollowsRefreshClickListener(MyFollowsFragment myFollowsFragment) {
        fragment = myFollowsFragment;
    }

    @Override
    public final void onClick(View v) {// 重新刷新
        fragment.onLoadMore();
    }
}
