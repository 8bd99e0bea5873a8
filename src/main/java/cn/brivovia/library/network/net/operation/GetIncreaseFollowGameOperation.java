/*
 * Fetches changes to the current user's followed games since the last sync time. execute saves the
 * ucid in the userId field, refuses with WrappedException when it is 0, and posts "lastTime" read
 * from preferences. parseResult requires checkResult and the same user still signed in. It then
 * splits list items into "follow_list" and "unFollow_list" by isFollow. The preference key is the
 * one UserCenterOperation writes after a full sync.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetIncreaseFollowGameOperation extends BaseOperation {

    /**
     * Shares the requesting ucid between execute and parseResult; 0 means no signed-in user was
     * found.
     */
    int userId = 0;

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);

        // 设置参数为body体
        builder.setParamsAsBody(true);

        builder.setPost(true);

        JSONObject data = new JSONObject();

        Body body = ApiUrlBuilder.createBody(c);
        try {
            userId = AccountSession.getInstance().getUcid();
            if (userId == 0) {
                // Not a JSONException, so it passes the catch below and aborts before any request
                // is sent.
                throw new WrappedException();
            }

            // For example ucid 1234 reads "1234last_sync_follow_time"; if that key was never
            // stored the value sent is -1.
            data.put("lastTime", AppComponents.AppEnvironment.getInstance().getPreferences().getLong(String.valueOf(userId) + "last_sync_follow_time", -1L));
            body.setData(data);

        } catch (JSONException e) {
           // On JSONException the data is never set and the body goes out without lastTime.
           StatLog.error(e);
        }

        builder.setBody(body.toString());

        Response res = builder.execute();

        StatLog.debug("%s GetIncreaseFollowGameOperation get result %s", "follow", res.content);

        return handleResponse(request, res.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            try {

                int currentUserId = AccountSession.getInstance().getUcid();
                // If the account changed after the request, e.g. sent for 1234 while now 5678,
                // this throws, the catch below logs it, and no lists are returned for the new
                // user.
                if (userId == 0 || currentUserId != userId) {
                    throw new WrappedException();
                }

                JSONObject dataObj = (JSONObject) result.getData();
                if (dataObj != null) {
                    JSONArray listJA = dataObj.optJSONArray("list");
                    // Caught below as well, so an empty change list gives an empty bundle, not an
                    // error.
                    if (listJA == null || listJA.length() <= 0) {
                        throw new WrappedException();
                    }
                    ArrayList<InterestedGame> followList = new ArrayList<InterestedGame>();
                    ArrayList<InterestedGame> unFollowList = new ArrayList<InterestedGame>();

                    int len = listJA.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject game = listJA.getJSONObject(i);

                        InterestedGame interestedGame = InterestedGame.parse(game);

                        // currentUserId equals userId here, given the check above.
                        interestedGame.ucId = currentUserId;

                        // Each game goes into exactly one of the two lists depending on isFollow.
                        if (interestedGame.isFollow) {
                            followList.add(interestedGame);
                        } else {
                            unFollowList.add(interestedGame);
                        }
                    }

                    bundle.putParcelableArrayList("follow_list", followList);
                    bundle.putParcelableArrayList("unFollow_list", unFollowList);
                }
            } catch (Exception e) {
                // Any exception here leaves the bundle without both lists.
                StatLog.warn(e);
            }

        } else {
            // Only a failed state check reaches the caller as an exception.
            throw new WrappedException();
        }

        return bundle;
    }
}
