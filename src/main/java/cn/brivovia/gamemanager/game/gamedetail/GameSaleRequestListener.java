/*
 * Applies a sale lookup result to the detail page. When the returned game matches the requested
 * id, its sale info is copied into the page's game, the sale view is refreshed and the bottom bar
 * is rebound.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gameinfo.model.request.GameSaleRequestHandler;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class GameSaleRequestListener implements RequestManager.ResultCallback {

    final int gameId;
    final GameDetailNativePage page;


    GameSaleRequestListener(GameDetailNativePage page, int gameId) {
        super();
        this.page = page;
        this.gameId = gameId;
    }


    @Override
    public final void onRequestFinished(Request request, Bundle data) {

        // Results for a page that is detached or destroyed are ignored.
        if (!this.page.isAdded() || this.page.destroyed) {
            return;
        } else {
            Parcelable parcelable = data.getParcelable(GameSaleRequestHandler.BUNDLE_KEY_GAME);
            if (parcelable != null) {
                Game game = ((Game) parcelable);
                int id1 = this.gameId;
                // The id check drops responses meant for another game; for example, a reply for
                // game 7 does nothing on a page that asked about game 9.
                if (game != null && game.getGameId() == id1) {
                    this.page.gameDetail.game.mSale = game.getSale();
                    this.page.updateSaleView();
                    if (this.page.bottomBar != null) {
                        // Rebinding lets the bottom bar show the new sale data; the bar can be
                        // null, so it is checked first.
                        this.page.bottomBar.bindGame(this.page.gameDetail.game);
                    }
                }
            }
        }
    }

    /**
     * Request errors leave the current sale info as it is.
     */
    @Override
    public final void onRequestError(Request request, Bundle data, int errorType, int httpStatusCode, String errMessage) {
    }
}
