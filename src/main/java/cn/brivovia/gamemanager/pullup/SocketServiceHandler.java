/*
 * Answers local HTTP requests from web pages by turning query parameters into a pull-up request,
 * or by passing an hfp parameter to HfpRequestHandler. serve reads session.params and takes one of
 * three paths: hfp, an action from 1 to 98, or action 101. For the two action paths it writes a
 * JSON callback from BridgeNotifier with a wildcard CORS header. Any exception while parsing or
 * handling falls back to the base HttpServer.serve reply.
 */
package cn.brivovia.gamemanager.pullup;

import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.util.SizeFormatter;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 本地 Http 服务, 处理网页发起的唤起请求
 */
public final class SocketServiceHandler extends HttpServer {

    final PullUpSocketService service;

    public SocketServiceHandler(PullUpSocketService service, int port) {
        super(9998);
        this.service = service;
    }

    @Override
    public final void close() throws IOException {
        super.close();
    }

    /**
     * The action paths always end in a JSON callback, even for an out-of-range action such as 0 or
     * 150: neither branch runs, so isSuccess stays false and message and data stay null.
     */
    @Override
    public final HttpServer.Response serve(HttpServer.Session session) {
        HttpServer.Response response = null;
        try {
            String hfp1 = session.params.get("hfp");
            StatLog.debug("%s hfp String = " + hfp1, "PullUp#");
            int action = -1;
            boolean isSuccess = false;
            String message = null;
            JSONObject data = null;
            if (!TextUtils.isEmpty(hfp1)) {
                // Only the hfp path looks at the foreground flag: 2 when the stored preference is
                // true, else 1. The action path below always sets actionFrom to 1.
                int actionfrom = AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean("prefs_is_app_froground", false) ? 2 : 1;
                response = HfpRequestHandler.handle(hfp1, actionfrom);
            } else {
                String actionString = session.params.get(PullUpSocketService.KEY_ACTION);
                // KEY_ACTION wins over "action". If both are missing or non-numeric, parseInt
                // throws NumberFormatException, which the catch below turns into the base
                // response.
                action = Integer.parseInt(TextUtils.isEmpty(actionString) ? session.params.get("action") : actionString);
                String gameIdString;
                // Actions 1 to 98 are pull-ups. Zero, negatives and 99 and up go to the else
                // branch, where only 101 does anything.
                if (action > 0 && action < 99) {
                    PullUpInfo pullUpInfo = new PullUpInfo();
                    pullUpInfo.action = action;
                    pullUpInfo.actionFrom = 1;
                    // Same lookup order as the action: KEY_GAME_ID first, then "gameId".
                    gameIdString = session.params.get(PullUpSocketService.KEY_GAME_ID);
                    if (TextUtils.isEmpty(gameIdString)) {
                        gameIdString = session.params.get("gameId");
                    }
                    if (!TextUtils.isEmpty(gameIdString)) {
                        // The one id parameter fills a different field by action. Action 4 fills
                        // giftId as a long, 5, 6 and 7 fill shareId, and any other action fills
                        // gameId. For example, action=5&gameId=12 sets shareId to 12 and leaves
                        // the other two untouched. A non-numeric id throws and falls back to the
                        // base response.
                        if (action == 4) {
                            pullUpInfo.giftId = Long.parseLong(gameIdString);
                        } else if (action == 5 || action == 6
                                || action == 7) {
                            pullUpInfo.shareId = Integer.parseInt(gameIdString);
                        } else {
                            pullUpInfo.gameId = Integer.parseInt(gameIdString);
                        }
                    }
                    // gameId校验
                    if (pullUpInfo.gameId <= 0 && pullUpInfo.giftId <= 0 && pullUpInfo.shareId < 0) {
                        // On rejection only the message is set, so the reply reports failure and
                        // PullUpManager is never called.
                        message = "传入的gameId无效";
                    } else {
                        // 来源渠道信息
                        String fromCodeString = session.params.get(PullUpSocketService.KEY_CH);
                        // The channel code is passed on as read, and may be null when KEY_CH is
                        // absent.
                        pullUpInfo.setChId(fromCodeString);

                        PullUpManager manager = PullUpManager.getInstance();
                        // 唤起自动下载前, 将当前game id存入的本地
                        if (pullUpInfo.action == 1) {
                            // The stored string collects game-id keys, newest first. A key is
                            // prepended only when the string doesn't already contain it, so
                            // repeated requests don't grow it. For example, stored "B" plus key
                            // "A" gives "AB". The value is written back even when unchanged.
                            String gameIdStrings = AppComponents.AppEnvironment.getInstance().getPreferences().getString("pref_key_from_notifictions_browser", "");
                            String newFromNoticeStrings = gameIdStrings;
                            if (!gameIdStrings.contains(PullUpManager.buildGameIdKey(pullUpInfo.gameId))) {
                                newFromNoticeStrings = PullUpManager.buildGameIdKey(pullUpInfo.gameId) + gameIdStrings;
                            }
                            AppComponents.AppEnvironment.getInstance().getPreferences().putString("pref_key_from_notifictions_browser", newFromNoticeStrings);
                            PullUpManager.saveBrowserGameId(pullUpInfo.gameId);

                            // 通过web页面访问的游戏收藏下载按钮统计
                            StatTracker.getInstance().addStat("detail_game`xqy_gsxz`" + pullUpInfo.gameId + "`" + pullUpInfo.actionFrom, true);
                        }
                        // Recorded for every accepted action, with shareId as the parse left it
                        // and ucid defaulting to 0 when not cached.
                        StatTracker.getInstance().addStat("sharerecord`" + pullUpInfo.shareId + "`" + KVCacheManager.getInstance().getKVInt("ucid", 0) + "`" + 0, true);
                        manager.handlePullUp(pullUpInfo);
                        // Set only after handlePullUp returns; if it throws, the catch replaces
                        // the whole reply.
                        isSuccess = true;
                    }
                } else {
                    // action=101, 表示Socket服务端返回是否支持渠道回传标识渠道号
                    if (action == 101) {
                        // A capability probe: the reply carries data {"canSetCh": true} with
                        // success, and no pull-up happens.
                        data = new JSONObject();
                        SizeFormatter.put(data, "canSetCh", Boolean.valueOf(true));
                        isSuccess = true;

                    }
                }
                // Json 格式返回
                JSONObject json = BridgeNotifier.genCallbackJson(isSuccess, message, data);
                response = new HttpServer.Response(json.toString());
                StatLog.info("SocketService response:" + json.toString());
                // The wildcard origin lets script on any web page read this reply.
                response.addHeader("Access-Control-Allow-Origin", "*");
            }
        } catch (Exception e) {
            StatLog.error("%s SocketService error during serve:%s", "PullUp#", e);
            // Covers parse failures of action or id, and errors from the managers, by serving
            // whatever the base server returns.
            response = super.serve(session);
        }
        return response;
    }

}
