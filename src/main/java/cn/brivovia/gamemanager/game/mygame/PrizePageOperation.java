/*
 * Fetches the prize page info. execute sends an empty JSON object. parseResult either throws
 * DataException with the server's message and code, or returns the page's "url" in a Bundle.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * The prize page info PrizeAction asks for (user.award.getPageInfo): the result holds the page's
 * "url"; a failed answer reaches the treasure box as an error.
 */
public final class PrizePageOperation extends BaseOperation {

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        return sendRequest(c, request, 1, new JSONObject());
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        if (!result.checkResult()) {
            // Throwing here turns a failed reply into an error for the caller instead of an empty
            // url.
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        // optString gives an empty string when "url" is absent.
        bundle.putString("url", ((JSONObject) result.getData()).optString("url"));
        return bundle;
    }
}
