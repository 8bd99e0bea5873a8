package cn.brivovia.gamemanager.home.category.detail.view;

import android.view.View;

/** Retrying from the error state loads the games from the first page. */
final class StateViewListener implements View.OnClickListener {
    final CategoryDetailFragment fragment;

    StateViewListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.loadGames(fragment.cateTag);
    }
}
