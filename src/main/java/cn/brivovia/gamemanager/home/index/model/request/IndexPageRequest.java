/*
 * The caller supplies the blocks cached from the last first page; execute sends them as "cached",
 * together with the page number and size. parseResult stores a fresh first page's raw blocks in
 * IndexCacheManager before parsing them, so the next first-page request sends them back. The reply
 * Bundle holds the parsed panels and the PageInfo.
 */
package cn.brivovia.gamemanager.home.index.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.index.model.IndexCacheManager;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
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
import java.util.List;

/**
 * Asks for a page of the home feed's blocks. The reply holds them parsed as panels under
 * "index_page_data" and the paging under "page"; a first page's blocks are kept by
 * IndexCacheManager and sent back with the next first-page request.
 */
public final class IndexPageRequest extends NetworkRequestTask {

    private final int page;
    private final int size;
    /**
     * Passed to setForceRequestEnabled, so a reload can force the request to be sent.
     */
    private final boolean reload;
    /**
     * May be null; execute then sends an empty "cached" array.
     */
    private final List<JSONObject> cachedBlocks;

    public IndexPageRequest(int page, int size, boolean reload, List<JSONObject> cachedBlocks) {
        this.page = page;
        this.size = size;
        this.reload = reload;
        this.cachedBlocks = cachedBlocks;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/layout.index.getBlocks");
        request.setForceRequestEnabled(reload);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // "cached" is always present in the body, empty when there is no cache.
            data.put("cached", new JSONArray(cachedBlocks == null ? new ArrayList<JSONObject>() : cachedBlocks));
        } catch (JSONException e) {
            // Wraps the JSON error so the caller sees a single exception type.
            throw new WrappedException(e);
        }
        // page and size travel as paging arguments, not inside the JSON body.
        return sendRequest(context, request, 1, data, page, size);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            // A failed reply throws with no message, and the cache is left untouched.
            throw new WrappedException();
        }
        JSONObject data = (JSONObject) result.getData();
        JSONArray list = data.optJSONArray("list");
        if (list == null) {
            // A missing "list" becomes an empty array, so a first page without blocks clears the
            // cache to an empty list.
            list = new JSONArray();
        }
        // Only page 1 replaces the cache; later pages never change it.
        if (page == 1) {
            List<JSONObject> blocks = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                // optJSONObject returns null for a slot that is not an object, and that null is
                // cached as is.
                blocks.add(list.optJSONObject(i));
            }
            IndexCacheManager.getInstance().setCachedData(blocks);
        }
        Bundle bundle = new Bundle();
        // Parsed from the same array that was cached, with the "ex" object passed alongside.
        bundle.putParcelableArrayList("index_page_data", AbsPanelData.parseIndexPanelDataList(list, data.optJSONObject("ex")));
        bundle.putParcelable("page", PageInfo.parse(data.optJSONObject("page")));
        return bundle;
    }
}
