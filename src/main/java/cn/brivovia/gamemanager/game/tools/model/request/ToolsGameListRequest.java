/*
 * Network task that fetches the assist-tool game list. execute sends an empty JSON body.
 * parseResult turns the "list" array of the response data into ToolsGame entries stored under
 * "gameList". configRequest sets the API path and keeps a data cache but no memory cache.
 */
package cn.brivovia.gamemanager.game.tools.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import org.json.JSONObject;

public final class ToolsGameListRequest extends NetworkRequestTask {

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        if (!result.checkResult()) {
            // A failed result becomes a DataException that carries the server's state message and
            // code.
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        // The response data is cast to JSONObject; any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) result.getData();
        bundle.putParcelableArrayList("gameList", ToolsGame.parse(jsonObject.optJSONArray("list")));
        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listAssistTool");
        request.setDataCacheEnabled(true);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, DataError, WrappedException {
        // An empty JSONObject is sent, so the request carries no parameters.
        return super.sendRequest(context, request, 1, new JSONObject());
    }
}
