/*
 * Asks the server to parse video info for a page URL at a given resolution. The request is a
 * compressed POST with retries allowed. execute puts both values into the client body and passes
 * the reply content to handleResponse. parseResult raises a DataException for a failing result and
 * otherwise returns the code, the message and the raw data as the "info" string.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

public final class VideoInfoParseRequest extends NetworkRequestTask {
    private String pageUrl;
    private String resolution;

    public VideoInfoParseRequest(String pageUrl, String resolution) {
        this.pageUrl = pageUrl;
        this.resolution = resolution;
    }

    @Override
    protected final Bundle parseResult(Result resultPojo) throws DataException {
        if (!resultPojo.checkResult()) {
            // Failure surfaces as an exception with the server message and code rather than as a
            // Bundle.
            throw new DataException(resultPojo.getStateMsg(), resultPojo.getStateCode());
        }
        Bundle bundle = new Bundle();
        // The code is stored as a long here, while UpdateSignRequest stores it as an int, so
        // readers of this Bundle must use getLong.
        bundle.putLong("code", resultPojo.getStateCode());
        bundle.putString("msg", resultPojo.getStateMsg());
        Object data = resultPojo.getData();
        if (data != null) {
            // The data is kept as its string form; callers parse "info" themselves.
            bundle.putString("info", data.toString());
        }
        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/article.video.parseInfo");
        // Unlike the other requests here, caching is not turned off.
        request.setRetryTime(3);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        String url = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setPost(true);
        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        try {
            data.put("pageUrl", this.pageUrl);
            data.put("resolution", this.resolution);
            body.setData(data);
        } catch (Exception e) {
            StatLog.logExceptionWithTag("VedioInfoParseRequestTask#execute", e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }
}
