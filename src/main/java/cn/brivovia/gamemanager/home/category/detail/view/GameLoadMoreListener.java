package cn.brivovia.gamemanager.home.category.detail.view;

import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

final class GameLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final CategoryDetailFragment fragment;

    GameLoadMoreListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadNextPage();
    }
}
