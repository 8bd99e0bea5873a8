/*
 * execute sends an empty JSON body through the base class, and parseResult reads "currTime" from
 * the reply. TimeUtil.parseTime turns that value into milliseconds, which are put under "result".
 * Unlike the other operations, a failed reply yields a null Bundle instead of an exception.
 */
package cn.brivovia.gamemanager.home.index.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.util.TimeUtil;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * Asks the server for its time (client.basic.getServerInfo, "currTime"); the result holds it in
 * milliseconds under "result" (no result when the server does not answer it).
 */
public final class ServerTimeOperation extends BaseOperation {

    public static final int REQUEST_TYPE = 2104;

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        return sendRequest(c, request, 1, new JSONObject());
    }

    @Override
    protected final Bundle parseResult(Result result) {
        // without the server's time the listener gets no result and reads the device clock
        if (!result.checkResult()) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Assumes the data is a JSONObject; optString gives "" when "currTime" is absent, and that
        // "" is what parseTime then receives.
        bundle.putLong("result", TimeUtil.parseTime(((JSONObject) result.getData()).optString("currTime")));
        return bundle;
    }
}
