/*
 * Handles the user center's game status request. The first game with showable entries becomes the
 * selected game and fills the game info area; an error clears that area.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.mygame.model.GameRelatedInfo;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.Iterator;
import java.util.List;

final class UserCenterRequestListener implements RequestManager.ResultCallback {
    final UserCenterFragment fragment;

    UserCenterRequestListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        // The games arrive as a parcelable list under "status"; a missing or empty list leaves the
        // view unchanged.
        List parcelableArrayList = bundle.getParcelableArrayList("status");
        if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                GameRelatedInfo gameRelatedInfo = (GameRelatedInfo) it.next();
                // Games without extend items, or whose items UserCenterFragment.hasShowableEntry
                // rejects, are passed over.
                if (gameRelatedInfo.extendItems != null && !gameRelatedInfo.extendItems.isEmpty() && UserCenterFragment.hasShowableEntry(this.fragment, gameRelatedInfo.extendItems)) {
                    this.fragment.selectedGameId = gameRelatedInfo.gameId;
                    UserCenterFragment.showMyGameName(this.fragment, this.fragment.selectedGameId);
                    UserCenterFragment.showGameEntries(this.fragment, gameRelatedInfo);
                    // Returning here keeps later matching games from replacing the selection. If
                    // no game matches, selectedGameId and the view stay as they were.
                    return;
                }
            }
        }
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String errorMessage) {
        // On error the game info area is emptied and hidden.
        this.fragment.gameInfoContainer.removeAllViews();
        this.fragment.gameInfoContainer.setVisibility(View.GONE);
    }
}
