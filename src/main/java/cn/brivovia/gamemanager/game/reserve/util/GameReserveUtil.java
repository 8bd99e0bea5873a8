/*
 * Static entry points for game reservation: starting a reservation through the event center,
 * filling reserve status into game lists, and recording a booked game as followed. Status filling
 * runs synchronously in fetchReserveStatus, or through notifyReserveStatusChanged, which does the
 * fetch on a background task and then hands the same list to the callback on the UI thread.
 * fetchReserveStatus writes each status into the Game's reserve object in place, so callers see
 * updated games rather than a new list.
 */
package cn.brivovia.gamemanager.game.reserve.util;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.game.mygame.InterestedGameDao;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.ResultCallback;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.List;

// 游戏预约动作入口
public final class GameReserveUtil {

    /**
     * Same as bookGameWithStat with stat tracking turned on.
     */
    public static void bookGame(int gameId, boolean isBook, String from, boolean hasGift, IResultListener listener) {
        bookGameWithStat(gameId, isBook, from, hasGift, true, listener);
    }

    public static void bookGameWithStat(int gameId, boolean isBook, String from, boolean hasGift, boolean stat, IResultListener listener) {
        // The btn_bookgame stat is skipped when from is empty, when it equals xqy_xq_wxdl, or when
        // stat is false.
        if (!TextUtils.isEmpty(from) && !"xqy_xq_wxdl".equals(from) && stat) {
            StatTracker.getInstance().addStat("btn_bookgame", from, String.valueOf(gameId));
        }

        Bundle args = new BundleBuilder().put("gameId", gameId).put("bool", isBook).put("from", from).put("bundle_has_gift", hasGift).bundle;
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_reserve_game_intent", args, listener);
    }

    /**
     * A null or empty list goes straight to the callback on the calling thread with no fetch. Any
     * other list gets its callback later, on the UI thread.
     */
    public static void notifyReserveStatusChanged(List items, ResultCallback<List> callback) {
        if (items == null || items.size() == 0) {
            callback.onResult(items);
        } else {
            TaskExecutor.execute(new ReserveStatusNotifyTask("GameReserveUtil[handleReserveStatusChangeNotification]", ThreadType.OTHER, items, callback));
        }
    }

    /**
     * Blocks on a synchronous event-center message; notifyReserveStatusChanged runs it on a
     * ThreadType.OTHER task.
     */
    public static void fetchReserveStatus(List<Game> gameList) {
        StatLog.log("GameReserve### begin to get status");
        ArrayList<Integer> gameIdArray = new ArrayList<>();
        for (Game game : gameList) {
            gameIdArray.add(game.getGameId());
        }

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gameIds", gameIdArray);
        Bundle result = EventCenter.getInstance().getEnvironment().sendMessageSync("msg_get_game_reserve_status_sync", bundle);
        ArrayList<GameReserveStatus> list = result.getParcelableArrayList("bundle_game_reserve_list");
        // With no statuses returned, every game is left untouched.
        if (list == null || list.size() == 0) {
            return;
        }

        // Each game is compared with every returned status, and if an id appears twice the later
        // status wins. A game with no reserve object gets a new Reserve before its status is set.
        for (int i = 0; i < gameList.size(); i++) {
            Game game = gameList.get(i);
            for (GameReserveStatus info : list) {
                if (game.getGameId() == info.gameId) {
                    if (game.reserve == null) {
                        game.reserve = new Reserve();
                    }
                    game.reserve.status = info.status;
                }
            }
        }
        StatLog.log("GameReserve### end to get status");
    }

    public static void fetchReserveStatusForDownloads(List<DownLoadItemDataWrapper> dataList) {
        List<Game> gameList = new ArrayList<>();
        // Collects the wrapped games and reuses fetchReserveStatus, so the statuses are written to
        // the games that getGame returns.
        for (DownLoadItemDataWrapper data : dataList) {
            gameList.add(data.getGame());
        }
        fetchReserveStatus(gameList);
    }

    public static void followBookedGame(String gameName, String logo, String packageName, int gameId, String from) {
        int ucId = AccountSession.getInstance().getUcid();
        // A ucid of 0 returns at once: no stat, no database row and no follow notification.
        if (ucId == 0) {
            return;
        }

        StatTracker.getInstance().addStat("bookonlinegamesuccess", from, String.valueOf(gameId));
        InterestedGame interestGame = new InterestedGame();
        interestGame.gameName = gameName;
        interestGame.summary = BrivoViaClientApplication.getInstance().getResources().getString(R.string.interested_game_no_summary);
        interestGame.logourl = logo;
        interestGame.gameId = gameId;
        interestGame.packageName = packageName;
        interestGame.ucId = ucId;
        InterestedGameDao dao = GameFollowManager.getInstance().getDao();
        // The row is inserted only when none exists for this ucid and game id; a duplicate only
        // logs a warning.
        List<InterestedGame> list = dao.query(interestGame.ucId + "", interestGame.gameId + "");
        if (list.size() == 0) {
            interestGame.createTime = System.currentTimeMillis();
            if (interestGame.ucId != 0) {
                dao.insert(interestGame);
            }
        } else {
            StatLog.warn("Interest#already has this game in interested game table# gameId:" + interestGame.gameId);
        }

        // The follow-state notification is sent whether or not a row was inserted.
        String follow = GameFollowManager.buildFollowJson(gameId, packageName, true).toString();
        Bundle bundle = new Bundle();
        bundle.putString("follow_game_array", follow);
        EventMessage message = EventMessage.create("base_biz_follow_state_change", bundle);
        EventCenter.getInstance().getEnvironment().sendNotification(message);
    }
}
