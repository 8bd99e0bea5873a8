/*
 * Handles the server reply to the request sent by GameFollowManager.followGame. On the success
 * code it inserts the game into the local follow table unless a row for the same user and game
 * already exists. If asked, it then broadcasts a follow-state-change event and reports success
 * with the returned fid. Any other code, or a transport error, reaches the callback as a failure.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;

final class FollowRequestListener implements RequestManager.ResultCallback {
    final GameFollowManager manager;
    final InterestedGame game;// 原始关注游戏对象
    final boolean saveLocalState;
    final GameFollowCallback callback;

    FollowRequestListener(GameFollowManager gmanager, InterestedGame game, boolean saveLocalState,
            GameFollowCallback callback) {
        this.manager = gmanager;
        this.game = game;
        this.saveLocalState = saveLocalState;
        this.callback = callback;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // The reply body is a string under "result"; the state code parsed by Result alone picks
        // the success or failure branch.
        String result = resultData.getString("result");
        Result dataResult = new Result(result);
        if (dataResult.getStateCode() == 2000000) {// 请求成功
            if (game != null) {
                InterestedGameDao dao = manager.getDao();
                // The lookup uses both ucId and gameId as strings, so a non-empty result means
                // this user already follows the game and nothing is inserted.
                if (dao.query("" + game.ucId, "" + game.gameId).size() == 0) {
                    game.createTime = System.currentTimeMillis();
                    // followGame fills ucId from the session before sending, so a 0 here means the
                    // session itself returned 0, and no row is written.
                    if (game.ucId != 0) {
                        dao.insert(game);
                    }
                } else {
                    StatLog.debug("Interest#already has this game in interested game table# gameId:" + game.gameId);
                }
                // The event carries a one-element JSON array with the game id, package name and
                // isFollow true, the same payload shape the manager's other follow events use.
                if (saveLocalState) {
                    String gamesStr = GameFollowManager.buildFollowJson(game.gameId, game.packageName, true).toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("follow_game_array", gamesStr);
                    EventCenter.getInstance().getEnvironment()
                            .sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
                }
            }
            // The fid is read even when game is null; Bundle.getInt gives 0 when it is absent.
            int fid = resultData.getInt("fid");
            callback.onSuccess(2000000, fid);
        } else {// 请求失败
            callback.onFailed(dataResult.getStateCode());
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData,
            int errorCode, int internalErrorCode, String errorDesc) {
        callback.onFailed(errorCode);
    }
}
