package cn.brivovia.gamemanager.home.category.detail.view;

import android.view.View;

/** Tapping the load-more error footer asks for the next page again. */
final class LoadMoreRetryClickListener implements View.OnClickListener {
    final CategoryDetailFragment fragment;

    LoadMoreRetryClickListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((CategoryDetailGameRecyclerView) fragment.getRecyclerView()).adapter.restoreLoadMore();
    }
}
