/*
 * Takes passing results of requests flagged as carrying user info and stores the parsed user
 * center info in the account session. When the interested-game info differs from the cached copy,
 * it rebuilds local follows. It turns off notify state for each followed game, clears the user's
 * follows and the store, saves the server's list when a user is known, and records the sync time.
 */
package cn.brivovia.library.network.net.request.listener;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.notify.GameNotifyHelper;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;

import org.json.JSONObject;

public final class UserCenterSyncListener extends SimpleResultListener {
    @Override
    public final boolean checkRequest(Result result, Request request) {
        // Both the request flag and a passing result are needed; SerialCombineRequest sets this
        // flag.
        return request.getBoolean("is_contains_user_info") && result.checkResult();
    }

    @Override
    public final void onSuccess(Result result) {
        if (result != null && result.checkResult()) {
            JSONObject data = (JSONObject) result.getData();
            if (data != null) {
                UserCenterInfo info = UserCenterInfo.parse(data);
                // Parsed info without interested-game data skips the follow rebuild, but is still
                // stored below.
                if (!(info == null || info.userInterestGameInfo == null)) {
                    UserCenterInfo cached = AccountSession.getInstance().getUserCenterInfo();
                    AccountSession.getInstance();
                    int ucid = AccountSession.getUcid();
                    // The rebuild runs when nothing is cached or the cached game info differs. An
                    // equal list only refreshes the session cache.
                    if (cached == null || cached.userInterestGameInfo == null || !cached.userInterestGameInfo.equals(info.userInterestGameInfo)) {
                        GameFollowManager followManager = GameFollowManager.getInstance();
                        for (InterestedGame interestedGame : followManager.getFollowedGames()) {
                            // Notify state is updated before follows are cleared, while
                            // getFollowedGames still returns the old list.
                            GameNotifyHelper.updateNotifyState(BrivoViaClientApplication.getInstance(), interestedGame.gameId, 2);
                        }
                        followManager.cancelFollowsOfUcId(String.valueOf(ucid));
                        followManager.getDao().reset();
                        ArrayList<InterestedGame> userInterestGames = info.userInterestGameInfo.userInterestGames;
                        // Games are saved only for a nonzero ucid, so with ucid 0 local follows
                        // end up empty.
                        if (userInterestGames != null && userInterestGames.size() > 0 && ucid != 0) {
                            followManager.saveFollowedGames(userInterestGames, true);
                        }
                        // The key is the ucid followed by the suffix, such as
                        // "123last_sync_follow_time" for ucid 123.
                        AppEnvironment.getInstance().getPreferences().putLong(ucid + "last_sync_follow_time", System.currentTimeMillis());
                    }
                }
                // Runs whenever the data object is present, so the session cache is replaced even
                // if parsing gave null.
                AccountSession.getInstance().setUserCenterInfo(info);
            }
        }
    }
}
