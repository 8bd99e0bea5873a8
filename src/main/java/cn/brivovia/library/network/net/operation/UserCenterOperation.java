/*
 * Base for user-center combined requests. buildResult is reached through
 * CombineOperation.parseResult. When the result passes, it parses UserCenterInfo from the data and
 * resyncs the local followed-game list if the server's interest info differs from the session
 * copy. It then stores the new info in AccountSession. It always ends by delegating to
 * buildCheckInBundle, even for a null or failing result. The resync marks each local followed
 * game's notify state, cancels follows for the ucid, resets the DAO, saves the server list and
 * records the sync time.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.notify.GameNotifyHelper;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户中心抽象operation
 */
public abstract class UserCenterOperation extends CombineOperation {

    /**
     * Receives the same Result as buildResult, which may be null or failing; the subclass decides
     * how to report it.
     */
    public abstract Bundle buildCheckInBundle(Result result);

    @Override
    public final Bundle buildResult(Result result) {

        if (result != null && result.checkResult()) {
            JSONObject resultObject = (JSONObject) result.getData();
            if (resultObject != null) {
                UserCenterInfo userCenterInfo = UserCenterInfo.parse(resultObject);

                // Following is only resynced when the server reply includes interest info.
                if (userCenterInfo.userInterestGameInfo != null) {

                    //同步用户关注信息
                    UserCenterInfo localUserInfo = AccountSession.getInstance().getUserCenterInfo();
                    AccountSession.getInstance();
                    int ucId = AccountSession.getUcid();

                    // Sync is needed when there is no local info, no local interest info, or the
                    // two interest infos are not equal.
                    boolean needSync = localUserInfo == null || localUserInfo.userInterestGameInfo == null
                            || !localUserInfo.userInterestGameInfo.equals(userCenterInfo.userInterestGameInfo);

                    if (needSync) {
                        GameFollowManager followGameManager = GameFollowManager.getInstance();
                        List<InterestedGame> localFollowgameList = followGameManager.getFollowedGames();
                        // Reads the followed list before the cancel and reset below, so each
                        // previously followed game gets its notify state updated to 2.
                        for (InterestedGame game : localFollowgameList) {
                            GameNotifyHelper.updateNotifyState(BrivoViaClientApplication.getInstance(), game.gameId, 2);
                        }

                        // Clears the local follows before saving, so the server list replaces the
                        // local one instead of merging with it.
                        followGameManager.cancelFollowsOfUcId(String.valueOf(ucId));
                        followGameManager.getDao().reset();

                        final ArrayList<InterestedGame> interestedGames = userCenterInfo.userInterestGameInfo.userInterestGames;
                        if (interestedGames != null && interestedGames.size() > 0) {
                            // With ucid 0 nothing is saved, although the local follows have
                            // already been cleared.
                            if (ucId != 0) {
                                followGameManager.saveFollowedGames(interestedGames, true);
                            }
                        }

                        // The sync time is written even when the server list is empty, under the
                        // same key GetIncreaseFollowGameOperation reads.
                        AppComponents.AppEnvironment.getInstance().getPreferences().putLong(String.valueOf(ucId) + "last_sync_follow_time", System.currentTimeMillis());
                    }
                }

                // The session copy is replaced whether or not a resync happened.
                AccountSession.getInstance().setUserCenterInfo(userCenterInfo);
            }
        }
        // Runs on every path, including a null or failing result, so the subclass always produces
        // the returned bundle.
        return buildCheckInBundle(result);
    }

}
