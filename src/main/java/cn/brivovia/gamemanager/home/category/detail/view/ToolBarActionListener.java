package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;

/** Tool bar of the category detail page: back leaves it, search opens the search page. */
final class ToolBarActionListener extends SubToolBarAdapter {
    final CategoryDetailFragment fragment;

    ToolBarActionListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        fragment.onBackPressed();
    }

    @Override
    public void onSearchClick() {
        fragment.environment.startFragment("cn.brivovia.search.SearchSuggestionFragment", new Bundle());
    }
}
