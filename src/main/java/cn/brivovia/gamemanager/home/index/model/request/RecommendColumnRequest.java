/*
 * A RecommendPage supplies the column id and item size for the body, plus the column page and size
 * used for paging. The source name is sent as the scene id. An optional RecommendContext adds the
 * current page, the game and the installed games. The reply's "list" entries become
 * RecommendColumns under "result", and getColumnGames reads one column's games back out of that
 * Bundle.
 */
package cn.brivovia.gamemanager.home.index.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for a page of recommendation columns of one scene (the source name); the reply holds them
 * as RecommendColumns under "result".
 */
public final class RecommendColumnRequest extends NetworkRequestTask {

    private final RecommendPage page;
    private final String sourceName;
    private final RecommendContext context;

    public RecommendColumnRequest(RecommendPage page, String sourceName) {
        // Without a context, the body carries only the scene, column and item size.
        this(page, sourceName, null);
    }

    public RecommendColumnRequest(RecommendPage page, String sourceName, RecommendContext context) {
        this.page = page;
        this.sourceName = sourceName;
        this.context = context;
    }

    /** The games of the index-th column of a reply, wrapped for the lists; null when it has none. */
    public static List<DownLoadItemDataWrapper> getColumnGames(Bundle result, int index) {
        // A null Bundle or a missing "result" list both end in null.
        ArrayList<RecommendColumn> columns = result == null ? null : result.<RecommendColumn>getParcelableArrayList("result");
        // index must be below the column count: with two columns, index 2 returns null.
        if (columns == null || columns.size() <= index) {
            return null;
        }
        // Wraps each of the column's games for the download button.
        return DownLoadItemDataWrapper.wrapper(columns.get(index).getGameList());
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.recommend.listColumn");
    }

    @Override
    public Bundle execute(Context c, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("sceneId", sourceName);
            // page must not be null, because its fields are read without a check.
            data.put("columnId", page.columnId);
            data.put("itemSize", page.itemSize);
            if (context != null) {
                data.put("currentPage", context.currentPage);
                data.put("game", context.game);
                // installedGames is added only when present, turned into a JSONArray through
                // Arrays.asList; currentPage and game are put even when null.
                if (context.installedGames != null) {
                    data.put("installedGames", new JSONArray(Arrays.asList(context.installedGames)));
                }
            }
        } catch (JSONException e) {
            throw new WrappedException();
        }
        // Paging comes from columnPage and columnSize, which are separate from the body's
        // itemSize.
        return sendRequest(c, request, 1, data, page.columnPage, page.columnSize);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            // A failed reply throws before any column is parsed.
            throw new WrappedException();
        }
        ArrayList<RecommendColumn> columns = new ArrayList<>();
        JSONObject data = (JSONObject) result.getData();
        // Null data or a missing "list" still gives an empty "result" list, never a null one.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // One RecommendColumn per slot, in the server's order, so getColumnGames indexes
            // follow that order.
            columns.add(RecommendColumn.parse(list.optJSONObject(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", columns);
        return bundle;
    }
}
