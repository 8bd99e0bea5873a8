/*
 * Retry button handler: a click calls loadPage(fragment, true, nextPage). Load-more makes the same
 * call with false.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {

    final PlayerImageListFragment fragment;

    RetryLoadClickListener(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlayerImageListFragment.loadPage(this.fragment, true, this.fragment.nextPage);
    }
}
