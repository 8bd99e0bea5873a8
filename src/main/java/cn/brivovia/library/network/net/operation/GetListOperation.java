/*
 * Posts the base body to the request path and returns the data's "list" array as JSON text under
 * "list", or null when no array is found.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetListOperation extends BaseOperation {

    @Override
    public final Bundle execute(Context c, Request request) throws DataException,
            WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);
        builder.setParamsAsBody(true);
        builder.setPost(true);

        Body body = ApiUrlBuilder.createBody(c);

        JSONObject data = new JSONObject();

        // No data is set, so only the base body fields are sent.
        builder.setBody(body.toString());

        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();

        // The cast assumes the data node is a JSON object.
        JSONObject dataObj = (JSONObject) result.getData();
        JSONArray dataArray = SizeFormatter.getJsonArray(dataObj, "list");

        // The array is passed as text, so the receiver must parse it again; a missing array stores
        // null.
        bundle.putString("list", dataArray == null ? null : dataArray.toString());

        return bundle;
    }

}
