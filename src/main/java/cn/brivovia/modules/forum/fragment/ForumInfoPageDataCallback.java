/*
 * Binds forum info page data from a request result without touching the state view, so a failed or
 * invalid load leaves whatever is on screen in place.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.model.pojo.ForumInfoPageData;

final class ForumInfoPageDataCallback implements RequestManager.ResultCallback {
    final ForumInfoFragment fragment;

    ForumInfoPageDataCallback(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        ForumInfoPageData forumInfoPageData = (ForumInfoPageData) bundle.getParcelable("bundle_forum_page_info");
        // Only data that passes checkDataValid is bound, and anything else is dropped without
        // notice.
        if (ForumInfoPageData.checkDataValid(forumInfoPageData)) {
            this.fragment.bindPageData(forumInfoPageData);
        }
    }

    /**
     * Errors are ignored, so the previous content stays visible.
     */
    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
    }
}
