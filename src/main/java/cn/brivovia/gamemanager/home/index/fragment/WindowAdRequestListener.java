/*
 * Applies the window ad response to the fragment's ad image. Success and failure both call
 * onWindowAdLoaded first, so the fragment learns the load has ended whatever the outcome. A null
 * or empty ad list hides the image; otherwise only the first ad is shown, counted in two
 * statistics and bound to a WindowAdClickListener for taps.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.List;

final class WindowAdRequestListener implements RequestManager.ResultCallback {
    final UserCenterFragment fragment;

    WindowAdRequestListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        this.fragment.onWindowAdLoaded();
        List<Adm> parcelableArrayList = bundle.getParcelableArrayList("bundle_window_adm");
        if (parcelableArrayList == null || parcelableArrayList.size() == 0) {
            this.fragment.adImageView.setVisibility(View.GONE);
            return;
        }
        Adm adm = (Adm) parcelableArrayList.get(0);
        StatTracker.getInstance().addStat("ad_show", "wo");
        StatTracker.getInstance().addStat("block_show", "ad_wo");
        this.fragment.adImageView.setVisibility(View.VISIBLE);
        // The image URL and the click listener come from the same first ad, so the tap handler
        // gets the ad being displayed.
        this.fragment.adImageView.setImageURL(adm.imageUrl);
        this.fragment.adImageView.setOnClickListener(new WindowAdClickListener(this, adm));
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
        this.fragment.onWindowAdLoaded();
        // A failed request hides the image just as an empty result does.
        this.fragment.adImageView.setVisibility(View.GONE);
    }
}
