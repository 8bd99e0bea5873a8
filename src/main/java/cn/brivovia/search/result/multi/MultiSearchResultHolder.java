/*
 * Presenter whose model is a DefaultSearchTabModel, created after the parent's onCreate has run.
 */
package cn.brivovia.search.result.multi;

import android.os.Bundle;

import cn.brivovia.search.model.impl.DefaultSearchTabModel;

/**
 * Presenter of the game search page's result tabs (game, guides, gifts, posts, forums); it keeps
 * the keyword last searched so the same search is not loaded again while shown.
 */
public final class MultiSearchResultHolder extends SearchResultPresenter {

    String lastKeyword;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns, so this model is the one in place whatever the
        // parent set.
        model = new DefaultSearchTabModel();
    }
}
