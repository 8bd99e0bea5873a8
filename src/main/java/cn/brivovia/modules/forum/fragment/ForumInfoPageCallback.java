/*
 * Handles the forum info page load that drives the loading state view. A valid ForumInfoPageData
 * from the result bundle is bound to the fragment and the content state is shown. Invalid data or
 * a request error both switch to the error state.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.model.pojo.ForumInfoPageData;

final class ForumInfoPageCallback implements RequestManager.ResultCallback {
    final ForumInfoFragment fragment;

    ForumInfoPageCallback(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        ForumInfoPageData forumInfoPageData = (ForumInfoPageData) bundle.getParcelable("bundle_forum_page_info");
        // checkDataValid decides between content and error, and binding comes before
        // showContentState so the content is filled when it appears.
        if (ForumInfoPageData.checkDataValid(forumInfoPageData)) {
            this.fragment.bindPageData(forumInfoPageData);
            this.fragment.stateView.showContentState();
            return;
        }
        this.fragment.stateView.showErrorState();
    }

    /**
     * Any error shows the error state, whatever its codes or message.
     */
    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
        this.fragment.stateView.showErrorState();
    }
}
