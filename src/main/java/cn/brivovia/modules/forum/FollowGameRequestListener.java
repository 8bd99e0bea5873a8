/*
 * Handles the game-info response that SubscribeRequestListener requests after a forum
 * (un)subscribe with a positive gameId, and mirrors that change into the local follow data. For an
 * unsubscribe it deletes the user's follow row, updates the game's notify state and broadcasts
 * "base_biz_follow_state_change" with a not-followed JSON. For a subscribe it builds an
 * InterestedGame from the response, inserts it if the user has no row for that game, and
 * broadcasts the same event with a followed JSON. Errors are ignored, so a failed lookup leaves
 * local follow data unchanged.
 */
package cn.brivovia.modules.forum;

import android.os.Bundle;

import java.util.List;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.gameinfo.model.constant.GameInfoConstants;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.game.mygame.InterestedGameDao;
import cn.brivovia.gamemanager.notify.GameNotifyHelper;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.modules.account.AccountSession;

/**
 * 请求关注游戏的回调listener。
 */
final class FollowGameRequestListener implements RequestManager.ResultCallback {
    /**
     * Supplies the subscribe context: the unsubscribe flag and the gameId used by the delete path.
     */
    final SubscribeRequestListener subscribeListener;

    FollowGameRequestListener(SubscribeRequestListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    public void onRequestFinished(Request request, Bundle result) {
        // The Game parcelable is unpacked from the Bundle, so its class loader must be set first
        // or Android cannot resolve the class.
        result.setClassLoader(Game.class.getClassLoader());
        Game game = result.getParcelable(GameInfoConstants.KEY_GAME);
        if (game != null) {
            // True means the user just unsubscribed, so the game is unfollowed locally.
            boolean isFollowExec = subscribeListener.subscribeContext.unsubscribe;
            if (isFollowExec) {
                // 取消关注
                int cacheGameId = subscribeListener.subscribeContext.gameId;
                String cachePackageName = game.getPackageName();
                AccountSession.getInstance();
                int cacheUserId = AccountSession.getUcid();
                // The DAO takes user and game ids as strings, so both ints are turned into text by
                // concatenation.
                GameFollowManager.getInstance().getDao().delete(cacheUserId + "", cacheGameId + "");

                // Passes state 2 for this game to GameNotifyHelper after the unfollow.
                GameNotifyHelper.updateNotifyState(BrivoViaClientApplication.getInstance(), cacheGameId, 2);

                String allFollowJson = GameFollowManager.buildFollowJson(cacheGameId, cachePackageName, false).toString();
                Bundle bundle = new Bundle();
                bundle.putString("follow_game_array", allFollowJson);
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
            } else {
                // 关注
                InterestedGame interestedGame = new InterestedGame();
                interestedGame.gameName = game.getGameName();
                interestedGame.summary = game.getDescription();
                interestedGame.logourl = game.getIconUrl();
                interestedGame.gameId = game.getGameId();
                interestedGame.packageName = game.getPackageName();
                AccountSession.getInstance();
                interestedGame.ucId = AccountSession.getUcid();

                InterestedGameDao interestedGameDao = InstanceCache.getOrCreate(InterestedGameDao.class);
                // Queries by user and game id to avoid a duplicate row when the game is already
                // followed.
                List<InterestedGame> games = interestedGameDao.query("" + interestedGame.ucId, "" + interestedGame.gameId);

                // Example: user 88 follows game 123 with no row yet, so a row stamped with the
                // current time is inserted; if a row exists only a debug log is written.
                if (games.size() == 0) {
                    interestedGame.createTime = System.currentTimeMillis();
                    // A ucId of 0 skips the insert, yet the follow broadcast below is still sent.
                    if (interestedGame.ucId != 0) {
                        interestedGameDao.insert(interestedGame);
                    }
                } else {
                    StatLog.d("Interest#already has this game in interested game table# " + "gameId:" + interestedGame.gameId);
                }
                // Sent in both branches of the duplicate check, so listeners see the followed
                // state even when nothing was inserted.
                String allFollowJson = GameFollowManager.buildFollowJson(interestedGame.gameId, interestedGame.packageName, true).toString();
                Bundle bundle = new Bundle();
                bundle.putString("follow_game_array", allFollowJson);
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
            }
        }
    }

    /**
     * Left empty: a failed lookup neither rolls back the forum subscription nor shows anything.
     */
    @Override
    public void onRequestError(Request request, Bundle toData, int errorCode, int innerErrorCode, String msg) {

    }
}
