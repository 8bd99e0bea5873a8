/*
 * Fetches one page of a game's player images. execute posts the game id with the page number and
 * PAGE_SIZE, and configRequest turns the memory cache off and forces a request. parseResult turns
 * the reply's list into GamePlayerImgInfo objects beside the paging info.
 */
package cn.brivovia.gamemanager.game.gamedetail.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a game's player images: the result holds the paging ("page") and the images
 * ("list", {@link GamePlayerImgInfo}).
 */
public final class PlayerImageListRequest extends NetworkRequestTask {
    public static final int PAGE_SIZE = 20;

    private final int gameId;
    private final int page;

    public PlayerImageListRequest(int gameId, int page) {
        this.gameId = gameId;
        this.page = page;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listPlayerImg");
        request.setMemoryCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        try {
            return sendRequest(context, request, 1, new JSONObject().put("gameId", gameId), page, PAGE_SIZE);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // On a failed or non-object reply the bundle is empty, with neither "list" nor "page".
        if (result.checkResult() && result.getData() instanceof JSONObject) {
            JSONArray array = ((JSONObject) result.getData()).optJSONArray("list");
            // Without a list array the bundle gets paging info only, so callers must allow "list"
            // to be missing.
            if (array != null) {
                ArrayList<GamePlayerImgInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    GamePlayerImgInfo info = GamePlayerImgInfo.parse(array.optJSONObject(i));
                    // Entries that GamePlayerImgInfo.parse rejects are skipped, so a page may hold
                    // fewer than PAGE_SIZE items: of 20 entries with 2 unparseable, 18 arrive.
                    if (info != null) {
                        list.add(info);
                    }
                }
                bundle.putParcelableArrayList("list", list);
            }
            // Paging is stored whenever the reply succeeded, even without a list.
            bundle.putParcelable("page", PageInfo.parse(result.getPage()));
        }
        return bundle;
    }
}
