/*
 * Both outcomes stop if the fragment is no longer added. On success, the header gets the
 * conditions together with the page's preset option. On error, a preset still goes to the
 * presenter unchanged, so a page opened with one loads its games either way.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.home.category.detail.model.CategoryStatementItemData;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

/**
 * The filter conditions have come: the header shows them. A page opened with preset options loads
 * its games only now, with those options.
 */
final class CategoryStatementCallback implements RequestManager.ResultCallback {
    final CategoryDetailFragment fragment;

    CategoryStatementCallback(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!fragment.isAdded()) {
            return;
        }
        ArrayList<CategoryStatementItemData> statements = resultData.getParcelableArrayList("bundle_data");
        // The preset decides which option each condition starts on. Conditions the preset doesn't
        // name start on their first option.
        fragment.headerView.statementView.setData(statements, fragment.option);
        if (!TextUtils.isEmpty(fragment.option)) {
            // The option is read back from the view rather than passed as the preset itself.
            // Conditions missing from the preset get their defaults, and entries naming no known
            // condition are dropped.
            fragment.presenter.option = fragment.headerView.statementView.getOption();
            fragment.presenter.loadGames(fragment.cateTag);
        }
    }

    @Override
    public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
        if (fragment.isAdded() && !TextUtils.isEmpty(fragment.option)) {
            // Without the conditions there is nothing to normalize against, so the preset string
            // is sent as given.
            fragment.presenter.option = fragment.option;
            fragment.presenter.loadGames(fragment.cateTag);
        }
    }
}
