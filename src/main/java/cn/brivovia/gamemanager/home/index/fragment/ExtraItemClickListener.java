/*
 * Click handler that asks the index adapter to retry loading more. It is used after
 * LoadMoreCallback has made the adapter show its load-more error.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

final class ExtraItemClickListener implements View.OnClickListener {
    final HomeIndexFragment fragment;

    ExtraItemClickListener(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.indexAdapter.retryLoadMore();
    }
}
