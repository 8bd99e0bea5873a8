/*
 * Runs one API call for the request service: a subclass's execute calls one of the sendRequest
 * overloads, which builds the JSON envelope, posts it through RequestBuilder and passes the reply
 * text to handleResponse. handleResponse wraps the text in a Result, posts one task per response
 * listener so each can react to the reply, and then calls the subclass's parseResult for the
 * bundle the caller gets. The listener list is built once, by reflection from the class names, and
 * all operations share it. Names that fail to load are logged and left out.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.service.RequestService;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.request.listener.ResultListener;
import cn.brivovia.library.network.net.request.listener.SimpleResultListener;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;

import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API call: subclasses send the request and turn the parsed result into the bundle the caller
 * gets. Every result is first shown to the response listeners (login state, token expiry, forced
 * upgrade, task rewards, user info sync).
 */
public abstract class BaseOperation implements RequestService.Operation {

    // the response listeners live with the parts they serve, so they are named here
    private static final String[] RESULT_LISTENERS = {
            "cn.brivovia.library.network.net.request.listener.AccountStateListener",
            "cn.brivovia.library.network.net.request.listener.TokenExpiredListener",
            "cn.brivovia.library.network.net.request.listener.UpgradeRequiredListener",
            "cn.brivovia.library.network.net.request.listener.TaskRewardListener",
            "cn.brivovia.library.network.net.request.listener.UserCenterSyncListener",
    };

    /**
     * Built on first use, under the class lock in getResultListeners, and not changed afterwards;
     * it is null until the first reply is handled.
     */
    private static List<ResultListener> resultListeners;

    /**
     * handleResponse calls this on the calling thread right after posting the listener tasks and
     * does not wait for them; a DataError thrown here reaches the caller as a DataException.
     */
    protected abstract Bundle parseResult(Result result) throws DataException, DataError, WrappedException;

    /**
     * A business error the parser raises reaches the caller as a data exception with its code.
     */
    protected Bundle handleResponse(final Request request, String content) throws DataException, WrappedException {
        final Result result = new Result(content);
        // Each listener gets its own posted task, and all of them share one Result object with
        // parseResult; the tasks are posted, not awaited, so parsing does not depend on them.
        for (final ResultListener listener : getResultListeners()) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // The two checks are independent: one listener may treat the reply as an error
                    // and, if it is a SimpleResultListener whose checkRequest accepts the reply,
                    // also get onSuccess.
                    if (listener.shouldHandle(result)) {
                        listener.handleError(result, request);
                    }
                    if (listener instanceof SimpleResultListener && ((SimpleResultListener) listener).checkRequest(result, request)) {
                        ((SimpleResultListener) listener).onSuccess(result);
                    }
                }
            });
        }
        try {
            return parseResult(result);
        } catch (DataError e) {
            // Keeps the DataError's message and error code, so the caller sees business errors as
            // the one DataException type.
            throw new DataException(e.getMessage(), e.errorCode);
        }
    }

    /**
     * Synchronized so that two first replies arriving together build the list only once.
     * Class.forName plus newInstance needs a public no-argument constructor. Any failure, such as
     * a missing class, a wrong type or a throwing constructor, is caught per name, so the list may
     * hold fewer than five listeners or be empty.
     */
    private static synchronized List<ResultListener> getResultListeners() {
        if (resultListeners == null) {
            resultListeners = new ArrayList<>();
            for (String name : RESULT_LISTENERS) {
                try {
                    resultListeners.add((ResultListener) Class.forName(name).newInstance());
                } catch (Exception e) {
                    StatLog.warn("response listener %s is not available: %s", name, e);
                }
            }
        }
        return resultListeners;
    }

    /**
     * Fails on an error state; on success gives the state code and message.
     */
    protected final Bundle parseDefaultResult(Result result) throws DataException {
        // On an error state the server's message and state code become the DataException.
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("code", result.getStateCode());
        bundle.putString("msg", result.getStateMsg());
        return bundle;
    }

    protected final Bundle sendRequest(Context context, Request request, int apiType, Object data)
            throws DataException, WrappedException {
        // Defaults to API version 1, no compression, no encryption, and page 0 with size 0, which
        // leaves the page out of the body.
        return sendRequest(context, request, apiType, 1, data, false, false, 0, 0);
    }

    protected final Bundle sendRequest(Context context, Request request, int apiType, Object data, int page, int size)
            throws DataException, WrappedException {
        // Same defaults as the overload above, but with paging; a size of 0 or less still leaves
        // the page out.
        return sendRequest(context, request, apiType, 1, data, false, false, page, size);
    }

    protected final Bundle sendRequest(Context context, Request request, int apiType, int apiVersion, Object data,
                                       boolean compress, boolean encrypt) throws DataException, WrappedException {
        // Passes size 0, so setPage is never called for this overload.
        return sendRequest(context, request, apiType, apiVersion, data, compress, encrypt, 0, 0);
    }

    /**
     * Posts the envelope with the given data (a JSON object or array) and, when size is above 0, the
     * page, to the request path on the API host.
     */
    protected final Bundle sendRequest(Context context, Request request, int apiType, int apiVersion, Object data,
                                       boolean compress, boolean encrypt, int page, int size)
            throws DataException, WrappedException {
        RequestBuilder builder = new RequestBuilder(context, ApiUrlBuilder.buildUrl(context, request.getRequestPath(), apiType), request);
        // Always a POST; the compress flag gzips the body in RequestBuilder, while the encrypt
        // flag is handed on as given.
        builder.setPost(true);
        builder.setCompress(compress);
        builder.setEncrypt(encrypt);
        // The envelope starts from ApiUrlBuilder.createBody, and the API version is written into
        // its client object as a string, so apiVersion 1 becomes "1".
        Body body = ApiUrlBuilder.createBody(context);
        try {
            body.getJSONObject(Body.CONST_CLIENT).put(Body.CONST_CLIENT_API_VER, String.valueOf(apiVersion));
            // Data of any other type, including null, is left out of the envelope without an
            // error.
            if (data instanceof JSONArray) {
                body.setData((JSONArray) data);
            } else if (data instanceof JSONObject) {
                body.setData((JSONObject) data);
            }
            if (size > 0) {
                // For example, page 2 with size 20 puts page 2, size 20 into the body; the third
                // argument is always an empty string here.
                body.setPage(page, size, "");
            }
        } catch (JSONException e) {
            // A JSON failure while filling the envelope reaches the caller as a WrappedException,
            // not a DataException.
            throw new WrappedException(e);
        }
        builder.setBody(body.toString());
        // Only a 200 reply gets here, because RequestBuilder throws for every other status, so the
        // listeners see every reply with that status.
        return handleResponse(request, builder.execute().content);
    }
}
