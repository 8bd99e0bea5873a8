/*
 * Handles the server reply to the request sent by GameFollowManager.unfollowGame. The reply holds
 * a list of per-game FollowResult items. If any item reports isSuccess 1, the game is removed
 * locally through saveFollowState and the callback gets success code 1 with the fid; otherwise it
 * gets a failure. A null bundle or a missing list fails with code 0, and transport errors pass on
 * their error code.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.FollowResult;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

final class UnfollowRequestListener implements RequestManager.ResultCallback {
    final Context context;// 上下文
    final boolean saveLocalState;
    final int gameId;
    final GameFollowCallback callback;

    UnfollowRequestListener(GameFollowManager gfmanager, GameFollowCallback callback,
            Context context, boolean saveLocalState, int gameId) {
        this.callback = callback;
        this.context = context;
        this.saveLocalState = saveLocalState;
        this.gameId = gameId;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (resultData == null) {
            callback.onFailed(0);// 请求失败
        } else {
            // The class loader is set before reading the parcelable list, so the Bundle can
            // unmarshal FollowResult items.
            resultData.setClassLoader(FollowResult.class.getClassLoader());
            ArrayList<FollowResult> list = resultData.getParcelableArrayList("list");
            if (list == null) {// 请求失败
                callback.onFailed(0);
            } else {
                InterestedGame game = null;
                // When several items succeed, the last one is kept: successful items for games 5
                // and 7 leave game 7. Only gameId and isFollow are filled in, so packageName keeps
                // the InterestedGame default.
                for (FollowResult item : list) {
                    if (item.isSuccess == 1) {// 请求成功
                        game = new InterestedGame();
                        game.gameId = item.gameId;
                        game.isFollow = false;
                    }
                }

                if (game != null) {
                    // saveLocalState decides here whether the change event is sent; unfollowGame
                    // always passes true.
                    GameFollowManager.saveFollowState(context, game.gameId, game.packageName, saveLocalState);// 更新本地的关注状态
                    resultData.setClassLoader(NetState.class.getClassLoader());
                    NetState status = (NetState) resultData.getParcelable("state");
                    // Bundle.getInt returns 0 when no fid is present.
                    int fid = resultData.getInt("fid");
                    callback.onSuccess(1, fid);
                } else {// 请求失败
                    resultData.setClassLoader(NetState.class.getClassLoader());
                    NetState status = (NetState) resultData.getParcelable("state");
                    if (status == null) {
                        callback.onFailed(0);
                    } else {
                        callback.onFailed(0);
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData,
            int errorCode, int internalErrorCode, String errorDesc) {
        callback.onFailed(errorCode);
    }
}
