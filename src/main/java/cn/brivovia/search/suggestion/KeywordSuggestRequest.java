/*
 * Sends a keyword search request to the game search API and returns the reply data as a JSON
 * string in a Bundle. configRequest sets the path, a cache time of 300, a memory cache keyed on
 * the keyword and the keyword parameter. execute then builds the business content and sends it.
 * parseResult stores the reply under the key "result".
 */
package cn.brivovia.search.suggestion;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeywordSuggestRequest extends NetworkRequestTask {

    private static final int MODE_SERVER_SUGGEST = 1;
    private int mode;
    private String keyword;

    // The int argument is ignored; the server suggestion mode is always used.
    public KeywordSuggestRequest(String keyword, int gameId) {
        this.keyword = keyword;
        this.mode = MODE_SERVER_SUGGEST;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/game.search.searchGame");
        request.setMemoryCacheEnabled(true);
        request.setCacheTime(300);
        // The cache key is the keyword alone, so two requests with the same text share one cached
        // reply.
        request.setCacheKey(keyword);
        request.put("kwds", keyword);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("kwds", keyword);
            // In server-suggest mode fillBizContent is asked for the base, pkgBase and pkgDatas
            // game field groups; the -1 is passed to it as it stands.
            if (MODE_SERVER_SUGGEST == mode) {
                JSONArray gameFields = new JSONArray();
                gameFields.put("base");
                gameFields.put("pkgBase");
                gameFields.put("pkgDatas");
                ApiUrlBuilder.fillBizContent(-1, gameFields, null, bizContent);
            } else {
                ApiUrlBuilder.fillBizContent(0, null, null, bizContent);
            }
        } catch (Exception e) {
            // A JSON failure is only logged; the request is still sent with whatever bizContent
            // holds by then.
            StatLog.error(e);
        }
        return sendRequest(context, request, 1, 0, bizContent, true, true, 1, 20);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        try {
            // Data is stored only when the result checks out and the data is a non-null
            // JSONObject. Otherwise, including any exception such as a failed cast, an empty
            // Bundle comes back, so callers must treat a missing "result" key as no usable reply.
            if (result.checkResult()) {
                final JSONObject data = (JSONObject) result.getData();
                if (data != null) {
                    bundle.putString("result", data.toString());
                }
            }
        } catch (Exception ignored) {
        }
        return bundle;
    }
}
