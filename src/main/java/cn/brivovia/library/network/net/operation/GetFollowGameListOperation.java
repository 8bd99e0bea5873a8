/*
 * Fetches the signed-in user's full list of followed games. execute posts the base body with no
 * extra data. parseResult requires checkResult, then parses each "list" item into an
 * InterestedGame stamped with the current ucid and stores them under "list". A failed check throws
 * WrappedException to the caller. Failures inside the try, including an empty or missing list, are
 * only logged, and the caller gets a bundle without "list".
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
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
import org.json.JSONObject;

public final class GetFollowGameListOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);

        // 设置参数为body体
        builder.setParamsAsBody(true);

        builder.setPost(true);

        // Only the fields createBody sets are sent; this request adds no data.
        Body body = ApiUrlBuilder.createBody(c);
        builder.setBody(body.toString());

        Response res = builder.execute();

        StatLog.debug("%s GetFollowGameListOperation get result %s", "follow", res.content);

        return handleResponse(request, res.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {

        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            try {

                JSONObject dataObj = (JSONObject) result.getData();
                if (dataObj != null) {
                    JSONArray listJA = dataObj.optJSONArray("list");
                    // This WrappedException is caught by the catch below, so an empty list yields
                    // a bundle without "list" rather than an error.
                    if (listJA == null || listJA.length() <= 0) {
                        throw new WrappedException();
                    }

                    // The ucid is read when the reply is parsed, and every game in the list
                    // receives that same value.
                    int userId = AccountSession.getInstance().getUcid();
                    ArrayList<InterestedGame> list = new ArrayList<InterestedGame>();
                    int len = listJA.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject game = listJA.getJSONObject(i);
                        InterestedGame interestedGame = InterestedGame.parse(game);
                        interestedGame.ucId = userId;

                        list.add(interestedGame);
                    }

                    bundle.putParcelableArrayList("list", list);
                }
            } catch (Exception e) {
                StatLog.warn(e);
            }
        } else {
            throw new WrappedException();
        }

        return bundle;
    }
}
