/*
 * Receives the floating ad for the index page and installs it on the fragment's floating board
 * view.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.text.TextUtils;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.gamemanager.home.main.home.view.FloatingAdImageListener;
import cn.brivovia.gamemanager.home.main.home.view.IndexFloatingShowBoardView;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;

final class FloatingAdCallback implements LoadCallback {
    final HomeIndexFragment fragment;

    FloatingAdCallback(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // cn.brivovia.library.util.LoadCallback
    public final void onSuccess(Object result) {
        Adm adm = (Adm) result;
        if (adm != null) {
            StatLog.debug("get floating ad: id=%d, url=%s", Integer.valueOf(adm.admId), adm.url);
            IndexFloatingShowBoardView indexFloatingShowBoardView = this.fragment.floatingShowBoardView;
            // The ad and image are set on the board only for a non-empty imageUrl; otherwise the
            // board's adm is not assigned.
            if (adm != null && !TextUtils.isEmpty(adm.imageUrl)) {
                indexFloatingShowBoardView.adm = adm;
                indexFloatingShowBoardView.setImageURL(adm.imageUrl, null, new FloatingAdImageListener(indexFloatingShowBoardView, adm));
            }
            // The scroll controller is built once, on the first non-null ad even when it has no
            // image, and is reused on later loads. IndexScrollListener does nothing with the board
            // until the controller exists.
            if (this.fragment.floatingScrollController == null) {
                this.fragment.floatingScrollController = new IndexFloatingShowBoardView.ScrollController(this.fragment.floatingShowBoardView, this.fragment.floatingBoardOffset);
                return;
            }
            return;
        }
        StatLog.debug("no floating ad");
    }

    @Override // cn.brivovia.library.util.LoadCallback
    public final void onError(int errorCode, String errorMessage) {
        StatLog.debug("fail to get floating ad");
    }
}
