/*
 * Sends the category tag and the filter option string to the game list endpoint for one page, then
 * turns the reply into a bundle. Game parsing is shared with the rank list request. This class
 * adds only the ad block, and only when the reply's data carries one.
 */
package cn.brivovia.gamemanager.home.category.detail.biz;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.detail.model.AdpGamesInfo;
import cn.brivovia.gamemanager.home.rank.request.RankGameListRequest;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a category's games (by its tag and the chosen filter options) as download items
 * under "bundle_data", with the category's ad games under "bundle_adp_games" when it has some.
 */
final class CategoryGameListRequest extends NetworkRequestTask {

    private final String cateTag;
    private final String option;
    private final int page;
    private final int size;

    CategoryGameListRequest(String cateTag, String option, int page, int size) {
        this.cateTag = cateTag;
        this.option = option;
        this.page = page;
        this.size = size;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.category.listGame");
        request.setForceRequestEnabled(true);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("cateTag", cateTag);
            // The option is sent as the plain string built by the filter view, which holds a JSON
            // array as text, not as nested JSON.
            data.put("option", option);
        } catch (JSONException e) {
            // With fixed keys and string values, put does not throw here. The wrap only satisfies
            // the checked exception.
            throw new WrappedException(e);
        }
        // The page and size are passed to sendRequest alongside the body.
        return sendRequest(context, request, 1, data, page, size);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = RankGameListRequest.parseGames(result, true);
        JSONObject data = (JSONObject) result.getData();
        // Without the object, the bundle simply lacks the key, and the presenter reads null for
        // the ad games.
        if (data != null && data.optJSONObject("adpGamesInfo") != null) {
            bundle.putParcelable("bundle_adp_games", AdpGamesInfo.parse(data.optJSONObject("adpGamesInfo")));
        }
        return bundle;
    }
}
