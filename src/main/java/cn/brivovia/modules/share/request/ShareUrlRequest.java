/*
 * Fetches a share URL from the server. execute turns a ShareConfig into a JSON body and sends it.
 * configRequest points the call at the share-URL path with caching turned off. parseResult copies
 * the returned shareUrl into a Bundle under the key url.
 */
package cn.brivovia.modules.share.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.share.ShareConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareUrlRequest extends NetworkRequestTask {

    private ShareConfig config;

    public ShareUrlRequest(ShareConfig config) {
        this.config = config;
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject jo = new JSONObject();
        // If a JSONException occurs, it is only logged, and the request still goes out with the
        // fields added before the failure.
        try {
            jo.put("bizId", config.bizId);
            jo.put("needRefCode", config.needRefCode);
            jo.put("needSortUrl", config.needSortUrl);
            // ex and refSource are sent only when they are set, so a null value leaves its key out
            // of the body.
            if (config.ex != null) {
                jo.put("ex", config.ex);
            }
            if (config.refSource != null) {
                jo.put("refSource", config.refSource);
            }
        } catch (JSONException e) {
            StatLog.error(e.toString());
        }
        return sendRequest(context, request, 1, jo);
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/client.basic.getShareUrl");
        // Both the memory and data caches are off, so every call reaches the server.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // If the result check fails, the data is missing, or the data is not a JSONObject, the
        // Bundle stays empty and has no url key. A JSONObject without shareUrl gives an empty
        // string.
        if (result.checkResult() && result.getData() != null && result.getData() instanceof JSONObject) {
            JSONObject jo = (JSONObject) result.getData();
            bundle.putString("url", jo.optString("shareUrl"));
        }
        return bundle;
    }
}
