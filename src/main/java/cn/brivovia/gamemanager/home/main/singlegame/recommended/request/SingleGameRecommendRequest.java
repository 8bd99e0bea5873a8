/*
 * Network task that fetches the sections of one single-game recommended page and turns them into
 * parcelable models. configRequest sets the path and a cache key and turns caching off. execute
 * sends the request with the page id and a page size of 4. parseResult converts each element of
 * the response's "list" into a section through SingleGameRecommendBaseData.parse, keeping only
 * those whose type is not 0.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBaseData;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SingleGameRecommendRequest extends NetworkRequestTask {
    private int pageId;
    private int pageSize;

    public SingleGameRecommendRequest(int pageId) {
        this.pageId = pageId;
        this.pageSize = 4;
        StatLog.debug("single game page :" + this.pageId);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            try {
                // Any exception in this block, such as a response with no "list" array, is
                // swallowed and leaves the bundle without a "bundle_data" entry; a result that
                // fails checkResult leaves the bundle empty the same way.
                JSONArray optJSONArray = ((JSONObject) result.getData()).optJSONArray("list");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    SingleGameRecommendBaseData parse = SingleGameRecommendBaseData.parse(optJSONArray.optJSONObject(i));
                    // sections of an unsupported type are skipped
                    if (parse.type != 0) {
                        arrayList.add(parse);
                    }
                }
                bundle.putParcelableArrayList("bundle_data", arrayList);
            } catch (Exception e) {
            }
        }
        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/layout.game.getSingleSection");
        // The key appends the page id to the path, so page 3 uses
        // "/api/layout.game.getSingleSection3".
        request.setCacheKey(request.getRequestPath() + this.pageId);
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        return super.sendRequest(context, request, 1, new JSONObject(), this.pageId, this.pageSize);
    }
}
