/*
 * A network task for one page of a rank list. configRequest sets the path and the cache switches.
 * execute sends orderId and key as the JSON body along with the page and size, and parseResult
 * turns the reply into a Bundle. The parsing lives in a public static method, so it can be called
 * without a request instance.
 */
package cn.brivovia.gamemanager.home.rank.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for a page of one rank list's games (by its order id and the list's key); the reply holds
 * them as download items under "bundle_data".
 */
public final class RankGameListRequest extends NetworkRequestTask {

    private final int orderId;
    private final String key;
    /**
     * This flag and memoryCache are passed straight to the Request in configRequest.
     */
    private final boolean forceRequest;
    private final boolean memoryCache;
    private final int page;
    private final int size;
    /**
     * When true, the parsed games have their download state synced before they are returned.
     */
    private final boolean syncDownloadState;

    public RankGameListRequest(int orderId, String key, boolean forceRequest, boolean memoryCache, int page, int size, boolean syncDownloadState) {
        this.orderId = orderId;
        this.key = key;
        this.forceRequest = forceRequest;
        this.memoryCache = memoryCache;
        this.page = page;
        this.size = size;
        this.syncDownloadState = syncDownloadState;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.rank.listGame");
        request.setForceRequestEnabled(forceRequest);
        request.setMemoryCacheEnabled(memoryCache);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
            data.put("key", key);
        } catch (JSONException e) {
            // put declares JSONException, so it is rethrown wrapped to keep within the exceptions
            // execute declares.
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, data, page, size);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        return parseGames(result, syncDownloadState);
    }

    /** The reply's game list as download items under "bundle_data"; a failed reply throws. */
    public static Bundle parseGames(Result result, boolean syncDownloadState) throws WrappedException {
        // A reply that fails checkResult throws with no cause attached.
        if (!result.checkResult()) {
            throw new WrappedException();
        }
        JSONObject data = (JSONObject) result.getData();
        // A missing data object makes the list null, and that null is what Game.parse gets. The
        // wrapped games are copied into an ArrayList because putParcelableArrayList requires one.
        ArrayList<DownLoadItemDataWrapper> games = new ArrayList<>(DownLoadItemDataWrapper.wrapper(Game.parse(data == null ? null : data.optJSONArray("list"))));
        if (syncDownloadState) {
            // Works on the same list that is then put into the bundle.
            DownloadHelper.syncDownloadState(games);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_data", games);
        return bundle;
    }
}
