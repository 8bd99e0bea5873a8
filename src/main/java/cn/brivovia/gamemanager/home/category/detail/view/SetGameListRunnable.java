package cn.brivovia.gamemanager.home.category.detail.view;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/** Appends a next page of games once the list is not laying out. */
final class SetGameListRunnable implements Runnable {
    final CategoryDetailGameRecyclerView recyclerView;
    final List<DownLoadItemDataWrapper> games;

    SetGameListRunnable(CategoryDetailGameRecyclerView recyclerView, List<DownLoadItemDataWrapper> games) {
        this.recyclerView = recyclerView;
        this.games = games;
    }

    @Override
    public void run() {
        recyclerView.adapter.addAll(games);
    }
}
