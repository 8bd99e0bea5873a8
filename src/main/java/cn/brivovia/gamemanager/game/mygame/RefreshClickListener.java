/*
 * Forwards a tap to the fragment's onLoadMore, the same call GameListRequestCallback makes after a
 * filled first page.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final MyGamesFragment fragment;

    RefreshClickListener(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onLoadMore();
    }
}
