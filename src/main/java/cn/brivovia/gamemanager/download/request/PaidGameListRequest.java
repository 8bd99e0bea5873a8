/*
 * Fetches the paid games bought by the signed-in account. configRequest points the request at the
 * pay list path, and execute sends it with an empty JSON object. parseResult turns the reply into
 * a Bundle holding an ArrayList of Game under "paid_game_list". A failed result becomes a
 * DataException instead of a Bundle.
 */
package cn.brivovia.gamemanager.download.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The paid games the signed-in account has bought, as Games under "paid_game_list".
 */
public final class PaidGameListRequest extends NetworkRequestTask {

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.pay.listPaidGame");
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        // The body is an empty JSONObject, so the request carries no parameters of its own.
        return sendRequest(context, request, 0, new JSONObject());
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        // Checked before the data is touched, so a failed reply throws with the server's state
        // message and code and no Bundle is built.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        ArrayList<Game> games = new ArrayList<>();
        JSONArray list = ((JSONObject) result.getData()).optJSONArray("list");
        // The list != null test in the loop condition makes a missing or non-array "list" give an
        // empty list rather than an error. Entries for which Game.parse returns null are dropped,
        // so the Bundle can hold fewer games than the reply.
        for (int i = 0; list != null && i < list.length(); i++) {
            Game game = Game.parse(list.optJSONObject(i));
            if (game != null) {
                games.add(game);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("paid_game_list", games);
        return bundle;
    }
}
