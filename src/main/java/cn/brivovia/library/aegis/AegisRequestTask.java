/*
 * Abstract network task that seals the base execute and parseResult and forwards them to hooks
 * taking a fresh JSON data object and the raw result. The callback given at construction is kept
 * for subclasses.
 */
package cn.brivovia.library.aegis;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * A request guarded by the anti-abuse check: subclasses fill the data object in execute and read
 * the reply in parseResponse. The caller's callback is the one the task is sent with.
 */
public abstract class AegisRequestTask extends NetworkRequestTask {

    /**
     * Stored only; this class never calls it, so subclasses decide when it is invoked.
     */
    protected final RequestManager.ResultCallback callback;

    protected AegisRequestTask(RequestManager.ResultCallback callback) {
        this.callback = callback;
    }

    public abstract Bundle execute(Context context, Request request, JSONObject jsonObject) throws DataException, DataError, WrappedException;

    public abstract Bundle parseResponse(Result result) throws WrappedException;

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        // Each call starts from an empty JSONObject, so nothing carries over between executions.
        return execute(context, request, new JSONObject());
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        // Final so subclasses cannot bypass parseResponse; its WrappedException passes through
        // unchanged.
        return parseResponse(result);
    }
}
