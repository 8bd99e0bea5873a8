/*
 * Writes the parsed category into the fragment's selectItem and has the fragment apply it. This
 * happens only while the fragment is still added, so a reply arriving after the page was left is
 * dropped.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

/** The category asked for by its tag alone: once it has come, the page shows it. */
final class CategoryInfoCallback implements RequestManager.ResultCallback {
    final CategoryDetailFragment fragment;

    CategoryInfoCallback(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        CategorySelectItemData category = resultData.getParcelable("bundle_data");
        if (category != null && fragment.isAdded()) {
            fragment.selectItem = category;
            fragment.applyCategory();
        }
    }

    /**
     * Errors are ignored, and the page stays as it was.
     */
    @Override
    public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
    }
}
