/*
 * Result callback that fills the fragment's forum strip. A finished request updates the fragment
 * only while it still has an activity, is added and received a bundle, so a reply arriving after
 * the fragment has left its screen is dropped.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.List;

/**
 * Loads the recently viewed boards into the feed's strip; errors are ignored and the current list stays.
 */
final class HotForumRequestListener implements RequestManager.ResultCallback {

    final ThemeFlowAllForums f;

    HotForumRequestListener(ThemeFlowAllForums f) {
        this.f = f;
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errCode, int subErrCode, String msg) {
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (this.f.getActivity() != null && this.f.isAdded() && bundle != null) {
            List result = bundle.getParcelableArrayList("result");
            // A missing or empty result list is skipped, so updateForums never receives an empty
            // list.
            if (result != null && result.size() > 0) {
                this.f.updateForums(result);
            }
        }
    }

}
