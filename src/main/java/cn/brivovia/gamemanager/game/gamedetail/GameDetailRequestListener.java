/*
 * Receives the result of a request made for the game detail page and pushes the returned count
 * into the page's bottom bar.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class GameDetailRequestListener implements RequestManager.ResultCallback {

    final GameDetailNativePage page;


    GameDetailRequestListener(GameDetailNativePage page) {
        super();
        this.page = page;
    }


    @Override
    public final void onRequestFinished(Request request, Bundle data) {
        // Results that arrive after the page is detached or destroyed are dropped.
        if (this.page.getActivity() != null && this.page.isAdded() && !this.page.destroyed) {
            if (data != null) {
                // A missing "result" key reads as 0, Bundle's default.
                int result = data.getInt("result");
                this.page.bottomBar.updateCount(result);
            }
        }
    }

    /**
     * Errors leave the bar's count unchanged.
     */
    @Override
    public final void onRequestError(Request request, Bundle data, int errorType, int httpStatusCode, String errMessage) {
    }
}
