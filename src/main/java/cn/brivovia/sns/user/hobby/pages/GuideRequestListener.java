/*
 * Result callback for the guide's request. Every outcome ends in fragment.finishGuide. On success
 * it passes a bundle that carries the fragment's userTags. After a failure message or a network
 * error it passes null. Success also logs the confirm-interest stat with the number of tags.
 */
package cn.brivovia.sns.user.hobby.pages;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.SizeFormatter;

final class GuideRequestListener implements RequestManager.ResultCallback {

    /**
     * Chooses which of two stat labels the success log uses.
     */
    final boolean confirmInterest;
    final HobbyGuideFragment fragment;

    GuideRequestListener(HobbyGuideFragment fragment, boolean z) {
        this.fragment = fragment;
        this.confirmInterest = z;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle data) {
        Bundle bundle = null;
        int i = data.getInt("resultCode");
        // Three result codes count as success. A missing resultCode reads as 0 from the Bundle, so
        // it takes the failure path.
        if (i == 2000000 || i == 200 || i == 2000001) {
            bundle = new Bundle();
            bundle.putParcelableArrayList("user_tag", fragment.userTags);
            StatTracker.getInstance().addStat("btn_cfminterest", this.confirmInterest ? "grzx_all-xqyd" : "grzx_all-xqydgb", "" + fragment.userTags.size(), "");
        } else {
            SizeFormatter.showMessage(R.string.text_server_busy);
        }
        fragment.finishGuide(bundle);
    }

    @Override
    public final void onRequestError(Request request, Bundle metaInfo, int errCode, int localErrCode, String errMsg) {
        SizeFormatter.showMessage(R.string.text_network_error);
        fragment.finishGuide(null);
    }
}
