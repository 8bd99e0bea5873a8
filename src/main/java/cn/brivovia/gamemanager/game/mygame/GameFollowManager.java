/*
 * Keeps followed games in a local table and keeps it in step with the server. followGame and
 * unfollowGame send requests whose listeners update the table and call back. saveFollowState,
 * saveFollowedGames and cancelFollowsOfUcId change the table directly and announce changes as a
 * base_biz_follow_state_change event carrying a JSON array of gameId, pkgName and isFollow.
 * Incoming follow messages become notifications with read and unread marks, and static helpers
 * report button stats.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.gamemanager.game.netgame.message.FollowMessageCache;
import cn.brivovia.gamemanager.game.netgame.message.FollowMessageRecord;
import cn.brivovia.gamemanager.notify.NotificationHelper;
import cn.brivovia.gamemanager.notify.NotificationModel;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.util.TimeUtil;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton; getInstance creates the object on its first call and returns the same object after
 * that. The DAO and the context are also created lazily on first use.
 */
public final class GameFollowManager {

    private static GameFollowManager instance;
    // 游戏信息的dao
    private InterestedGameDao interestedGameDao;
    /**
     * Filled on the first getAppContext call from the application instance and reused afterwards.
     */
    private Context appContext = null;

    /**
     * 构造函数
     *
     */
    private GameFollowManager() {
    }

    /**
     * 获取唯一实例
     *
     * @return 返回 GameFollowManager 的唯一实例
     */
    public static GameFollowManager getInstance() {
        if (instance == null) {
            instance = new GameFollowManager();
        }
        return instance;
    }

    /**
     * 报告打开区域-开按钮 的事件
     *
     * @param btnType 事件类型
     * @param gameId 游戏id
     */
    public static void reportOpenButton(int btnType, int gameId) {
        // Records are backtick-separated: event, area, game id, timestamp. For example, btnType 2
        // with gameId 42 at time t gives "btn_open`xqy_kc_gz_tz`42`t". Any other btnType reports
        // nothing.
        long timestamp = System.currentTimeMillis();
        switch (btnType) {
            case 1: {
                StatTracker.getInstance().addRawStat("btn_open`xqy_anb_gz_tz`" + gameId + "`" + timestamp, true);
                break;
            }
            case 2: {
                StatTracker.getInstance().addRawStat("btn_open`xqy_kc_gz_tz`" + gameId + "`" + timestamp, true);
                break;
            }
            case 3: {
                StatTracker.getInstance().addRawStat("btn_open`xqy_lbfh_gz_tz`" + gameId + "`" + timestamp, true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 报告打开区域-安装 的事件
     *
     * @param btnType 事件类型
     * @param gameId 游戏id
     */
    public static void reportInstallButton(int btnType, int gameId) {
        // Uses the same three area codes as reportOpenButton, but the record ends with an empty
        // field instead of a timestamp, e.g. "btn_install`xqy_anb_gz_tz`42`".
        switch (btnType) {
            case 1: {
                StatTracker.getInstance().addRawStat("btn_install`xqy_anb_gz_tz`" + gameId + "`", true);
                break;
            }
            case 2: {
                StatTracker.getInstance().addRawStat("btn_install`xqy_kc_gz_tz`" + gameId + "`", true);
                break;
            }
            case 3: {
                StatTracker.getInstance().addRawStat("btn_install`xqy_lbfh_gz_tz`" + gameId + "`", true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 报告打开区域-进入游戏 的事件
     *
     * @param btnType 事件类型
     * @param gameId 游戏id
     */
    public static void reportEnterGameButton(int btnType, int gameId) {
        // Same layout as reportInstallButton but with the enter-game event; a btnType outside 1 to
        // 3 is ignored.
        switch (btnType) {
            case 1: {
                StatTracker.getInstance().addRawStat("btn_entergame`xqy_anb_gz_tz`" + gameId + "`", true);
                break;
            }
            case 2: {
                StatTracker.getInstance().addRawStat("btn_entergame`xqy_kc_gz_tz`" + gameId + "`", true);
                break;
            }
            case 3: {
                StatTracker.getInstance().addRawStat("btn_entergame`xqy_lbfh_gz_tz`" + gameId + "`", true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 游戏是否被当前用户关注过
     *
     * @param gameId 游戏id
     * @return true 如果被当前关注，否则返回 false
     */
    public final boolean isGameFollowed(int gameId) {
        // Passes the session's current ucId, so the answer follows whichever user is logged in at
        // call time.
        return getDao().isFollowed(gameId, AccountSession.getInstance().getUcid());
    }

    /**
     * 查询多个游戏的关注状态
     *
     * @param gameIds 游戏id的数组
     * @return 游戏id和关注状态的Map
     */
    public final HashMap<Integer, Boolean> queryFollowStates(int[] gameIds) {
        // Unlike isGameFollowed, no user id is passed here; which rows count is left to the DAO.
        return getDao().queryFollowStates(gameIds);
    }

    /**
     * 获取当前用户所有已关注游戏的列表
     *
     * @return 已经关注游戏的集合
     */
    public final ArrayList<InterestedGame> getFollowedGames() {
        // queryAll takes no user id; getFollowedGamesOfUcId is the variant that narrows by user.
        return getDao().queryAll();
    }

    /**
     * 获取某个UCid的所有已关注游戏的列表
     *
     * @return 已经关注游戏的集合
     */
    public final ArrayList<InterestedGame> getFollowedGamesOfUcId(String ucId) {
        return getDao().queryByUcId(ucId);
    }

    /**
     * 获取dao对象
     *
     * @return InterestedGameDao
     */
    public InterestedGameDao getDao() {
        // The DAO comes from InstanceCache on the first call and is kept in the field, so later
        // calls reuse the same object.
        if (interestedGameDao == null) {
            interestedGameDao = InstanceCache.getOrCreate(InterestedGameDao.class);
        }
        return interestedGameDao;
    }

    /**
     * 更新感兴趣游戏对应的摘要
     *
     * @param gameId 需要更新的游戏的id
     * @param summary 需要更新的游戏的摘要
     */
    public final void updateSummary(int gameId, String summary) {
        InterestedGameDao dao = getDao();
        // Only the summary column is put into the values, and the DAO receives just the game id,
        // with no user id.
        ContentValues values = new ContentValues();
        values.put("summary", summary);
        dao.update(values, gameId);
    }

    /**
     * 关注游戏
     *
     * @param game 关注的游戏
     * @param saveLocalState 未使用，总是更新本地的关注状态
     * @param callback 关注成功后的回调函数
     */
    public final void followGame(InterestedGame game, boolean saveLocalState, GameFollowCallback callback) {
        // A ucId of 0 is replaced with the session's ucId before sending, so FollowRequestListener
        // can store the row under that user.
        if (game.ucId == 0) {
            game.ucId = AccountSession.getInstance().getUcid();
        }

        // 构造关注游戏的数据Request
        String gamesStr = "" + game.gameId;
        // One game id goes out as a string in gameIds. FollowRequestListener writes the local row
        // and fires the event only when the reply carries the success code.
        Request request = new Request(7000);
        request.setRequestPath("/api/user.follow.followGame");
        request.put("gameIds", gamesStr);
        RequestManager.getInstance().sendRequest(request, new FollowRequestListener(this, game, true, callback));
    }

    /**
     * 保存关注游戏
     *
     * @param followedGames 保存的游戏集合
     * @param sendNotify true则发送通知，否则不发送通知
     */
    public final int saveFollowedGames(ArrayList<InterestedGame> followedGames, boolean sendNotify) {
        // Returns -1 when the list is null or empty or the batch insert fails, otherwise the list
        // size; e.g. three games inserted gives 3. With sendNotify, the event is sent even when
        // the insert fails.
        int result = -1;
        if (followedGames != null && followedGames.size() != 0) {
            boolean success = getDao().insertAll(followedGames);

            if (success) {
                result = followedGames.size();
            }

            // 是否向APP发通知
            if (sendNotify) {
                String gamesStr = toJsonArray(followedGames).toString();
                Bundle bundle = new Bundle();
                bundle.putString("follow_game_array", gamesStr);
                EventCenter.getInstance().getEnvironment()
                        .sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
            }
        }
        return result;
    }

    /**
     * 保存关注状态
     *
     * @param context 上下文
     * @param gameId 游戏id
     * @param pkgName 包名
     * @param sendNotify true则发送通知，否则不发送通知
     * @return true,如果保存关注状态成功，否则返回false
     */
    static boolean saveFollowState(Context context, int gameId, String pkgName, boolean sendNotify) {
        // The count is taken first and alone decides the result: true when a row for this user
        // and game existed. The row is then deleted.
        boolean result = false;
        // The count and the delete both use the session's ucId and the game id turned into
        // strings.
        int ucId = AccountSession.getInstance().getUcid();
        int count = getInstance().countFollowedGames("" + ucId, "" + gameId);
        getInstance().getDao().delete("" + ucId, "" + gameId);

        // 清除该游戏的通知
        NotificationHelper.cancelGameNotification(context, gameId, 2);

        // 是否向APP发通知
        if (sendNotify) {
            // The event reports this single game with isFollow false, e.g.
            // [{"gameId":42,"pkgName":"p","isFollow":false}].
            String gamesStr = buildFollowJson(gameId, pkgName, false).toString();
            Bundle bundle = new Bundle();
            bundle.putString("follow_game_array", gamesStr);
            EventCenter.getInstance().getEnvironment()
                    .sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
        }

        // If no row existed, count is 0 and the result is false, although the notification cancel
        // and the event have already happened.
        if (count > 0) {
            result = true;
        }

        return result;
    }

    /**
     * 本地关注游戏
     *
     * @param context 上下文
     * @param gameId 游戏的id
     * @param gamePkgName 游戏的包名
     * @param sendNotify 未使用，总是发送通知
     */
    public final void unfollowGameLocally(Context context, int gameId, String gamePkgName, boolean sendNotify) {
        // Passes true for sendNotify, so every local unfollow cancels the game's notification and
        // broadcasts the change.
        saveFollowState(context, gameId, gamePkgName, true);
    }

    /**
     * 取消关注
     *
     * @param context 上下文
     * @param gameId 关注的游戏
     * @param saveLocalState 未使用，总是更新本地的关注状态
     * @param callback 取消关注成功后的回调函数
     */
    public final void unfollowGame(Context context, int gameId, boolean saveLocalState, GameFollowCallback callback) {
        // The request carries one game id. UnfollowRequestListener changes local state through
        // saveFollowState only when some returned item reports success.
        String gamesStr = "" + gameId;
        Request request = new Request(7001);
        request.setRequestPath("/api/user.follow.unFollowGame");
        request.put("gameIds", gamesStr);
        RequestManager.getInstance().sendRequest(request,
                new UnfollowRequestListener(this, callback, context, true, gameId));
    }

    /**
     * 将关注游戏转换成JSON数组
     *
     * @param followGames 所有要转换的游戏
     * @return 转换成的JSON数组
     */
    private static JSONArray toJsonArray(ArrayList<InterestedGame> followGames) {
        // Builds one JSON object per game in list order; an empty list gives "[]".
        JSONArray json = new JSONArray();
        for (InterestedGame game : followGames) {
            json.put(buildGameJson(game.gameId, game.packageName, game.isFollow));
        }
        return json;
    }

    /**
     * 构造JSON数组
     *
     * @param gameId 关注游戏的id
     * @param packageName 关注游戏的包名
     * @param isFollow 是否关注
     */
    public static JSONArray buildFollowJson(int gameId, String packageName, boolean isFollow) {
        // Wraps one game object in an array, so single changes use the same payload shape as batch
        // changes.
        JSONArray json = new JSONArray();
        json.put(buildGameJson(gameId, packageName, isFollow));
        return json;
    }

    /**
     * 构造带返回码的JSON数组
     *
     * @param gameId 关注游戏的id
     * @param packageName 关注游戏的包名
     * @param isFollow 是否关注
     * @param code 返回码
     */
    public static JSONArray buildFollowJsonWithCode(int gameId, String packageName, boolean isFollow, int code) {
        // Adds a code field to the single object, e.g.
        // {"gameId":42,"pkgName":"p","isFollow":true,"code":1}; a failed put is logged and the
        // object is kept without it.
        JSONArray json = new JSONArray();
        JSONObject gameJson = buildGameJson(gameId, packageName, isFollow);
        try {
            gameJson.put("code", code);
        } catch (JSONException e) {
            StatLog.logException(e);
        }
        json.put(gameJson);
        return json;
    }

    /**
     * 构造JSON
     *
     * @param gameId 关注游戏的id
     * @param pkgName 关注游戏的包名
     * @param isFollow 是否关注
     * @return 转换成JsonObject
     */
    private static JSONObject buildGameJson(int gameId, String pkgName, boolean isFollow) {
        // A JSONException from put is logged and the partly filled object is still returned.
        JSONObject gameJson = new JSONObject();
        try {
            gameJson.put("gameId", gameId);
            gameJson.put("pkgName", pkgName);
            gameJson.put("isFollow", isFollow);
        } catch (JSONException e) {
            StatLog.logError(e);
        }
        return gameJson;
    }

    /**
     * 处理关注游戏的消息
     *
     * @param followMsgList 关注游戏的消息数组
     */
    public final void handleFollowMessages(ArrayList<FollowMessage> followMsgList) {
        // For each message: mark it read, look up a stored record by msgId, and drop that record
        // and its notification if it belongs to this user or to ucId 0. Then post a fresh
        // notification and mark it unread; the cache is saved once after the loop, even for an
        // empty list.
        for (FollowMessage followMsg : followMsgList) {
            // 保存阅读状态
            if (followMsg.typeId == 1) {
                // Type 1 messages are keyed by game id and other types by message id; the same
                // rule is used when marking them unread below.
                FollowMessageCache.markRead(followMsg.typeId, followMsg.gameId);
            } else {
                FollowMessageCache.markRead(followMsg.typeId, followMsg.msgId);
            }

            // 日志
            StatEvent lStatItem = StatEvent.create("action_notify_message_content");
            lStatItem.put("msgId", String.valueOf(followMsg.msgId));
            lStatItem.put("gameId", String.valueOf(followMsg.gameId));
            lStatItem.put("typeId", String.valueOf(followMsg.typeId));
            lStatItem.put("content", followMsg.toString());

            // 判断本地是否有该游戏消息
            FollowMessageRecord gameInfo = FollowMessageCache.getInstance().findByMsgId(followMsg.msgId);
            // receive is "0" when a stored record for this msgId already existed and "1" when none
            // did; ucid_flag is set only when a record was found.
            if (gameInfo != null) {
                int ucId = AccountSession.getInstance().getUcid();
                // 判断本地的UcId与消息的UcId是否相等
                if (gameInfo.ucId == ucId || gameInfo.ucId == 0) {
                    // The stored record is removed by its displayTime, not by its msgId.
                    FollowMessageCache.getInstance().remove(gameInfo.displayTime);
                    NotificationHelper.cancelNotification(getAppContext(), gameInfo.msgId);
                    lStatItem.put("ucid_flag", "1");
                } else {
                    lStatItem.put("ucid_flag", "0");
                }
                lStatItem.put("receive", "0");
            } else {
                lStatItem.put("receive", "1");
            }

            // 关注游戏通知
            NotificationModel noticeModel = new NotificationModel();
            noticeModel.msgId = followMsg.msgId;
            noticeModel.gameId = followMsg.gameId;
            noticeModel.title = followMsg.title;
            noticeModel.summary = followMsg.summary;
            noticeModel.targetLocation = followMsg.targetLocation;
            noticeModel.displayTime = TimeUtil.parseTime(followMsg.displayTime);
            // The new notification is tagged with the current session user, not with the ucId of
            // any stored record.
            noticeModel.ucId = AccountSession.getInstance().getUcid();
            noticeModel.typeId = followMsg.typeId;
            noticeModel.status = 0;

            // 设置通知的标识和icon的url
            noticeModel.typeTag = String.valueOf(followMsg.typeId);
            // The key is built from game id, type, message id and user id.
            noticeModel.notifyKey = NotificationHelper.buildNotifyKey(noticeModel.gameId, noticeModel.typeId,
                    noticeModel.msgId, noticeModel.ucId);
            noticeModel.iconUrl = followMsg.iconUrl;
            NotificationHelper.addNotification(noticeModel);

            // 保存未读状态
            if (noticeModel.typeId == 1) {
                FollowMessageCache.markUnread(noticeModel.typeId, noticeModel.gameId);
            } else {
                FollowMessageCache.markUnread(noticeModel.typeId, noticeModel.msgId);
            }

            // 日志
            lStatItem.put("display", "1");
            StatReporter.report("ctBase", lStatItem);
        }
        FollowMessageCache.save(getAppContext(), FollowMessageCache.getInstance());
    }

    /**
     * 取消某个UCid的所有关注
     *
     * @param ucId 取消该UCid的所有关注
     */
    public final void cancelFollowsOfUcId(String ucId) {
        // 修改相关状态
        ArrayList<InterestedGame> followedGames = getDao().deleteByUcId(ucId);
        // Each row returned by deleteByUcId is set to isFollow false, so the broadcast reports it
        // as unfollowed. The event is sent even when no rows were deleted.
        for (InterestedGame game : followedGames) {
            game.isFollow = false;
            StatLog.log("%s game: %s cancel follow status", "Follow#", game.gameId);
            NotificationHelper.cancelGameNotification(BrivoViaClientApplication.getInstance(), game.gameId, 2);
        }

        // 发通知
        String gamesStr = toJsonArray(followedGames).toString();
        Bundle bundle = new Bundle();
        bundle.putString("follow_game_array", gamesStr);
        EventCenter.getInstance().getEnvironment()
                .sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
    }

    /**
     * 统计关注游戏的个数
     *
     * @param ucId 用户的ucId
     * @param gameId 游戏的Id
     * @return 返回关注游戏的个数
     */
    public final int countFollowedGames(String ucId, String gameId) {
        // Both ids are passed as strings; saveFollowState reads this count before deleting the
        // row, to decide its result.
        return getDao().count(ucId, gameId);
    }

    /**
     * 通知关注状态的改变
     *
     * @param followedGames 关注的相关游戏
     */
    public static void broadcastFollowChange(ArrayList<InterestedGame> followedGames) {
        // Sends the same event and payload shape as saveFollowedGames, taking each game's own
        // isFollow flag.
        String info = toJsonArray(followedGames).toString();
        Bundle bundle = new Bundle();
        bundle.putString("follow_game_array", info);
        EventCenter.getInstance().getEnvironment()
                .sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
    }

    /**
     * 解析JSON数据
     *
     * @param gamesJson 待解析的JSON数据
     * @return 关注的游戏定义的集合
     */
    public static ArrayList<InterestedGame> parseGamesJson(JSONArray gamesJson) {
        ArrayList<InterestedGame> gameList = new ArrayList<InterestedGame>();

        try {
            // Missing keys become 0, an empty string and false through optInt, optString and
            // optBoolean. If get throws, the loop stops and the games parsed so far are returned.
            for (int i = 0; i < gamesJson.length(); i++) {
                InterestedGame newGame = new InterestedGame();
                newGame.gameId = ((JSONObject) gamesJson.get(i)).optInt("gameId");
                newGame.packageName = ((JSONObject) gamesJson.get(i)).optString("pkgName");
                newGame.isFollow = ((JSONObject) gamesJson.get(i)).optBoolean("isFollow");
                gameList.add(newGame);
            }
        } catch (JSONException e) {
            StatLog.logException(e);
        }

        return gameList;
    }

    /**
     * 获取应用上下文环境
     *
     * @return Context上下文
     */
    private Context getAppContext() {
        if (appContext == null) {
            appContext = BrivoViaClientApplication.getInstance();
        }
        return appContext;
    }
}
