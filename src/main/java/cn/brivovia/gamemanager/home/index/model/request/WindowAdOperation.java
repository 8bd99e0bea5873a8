/*
 * execute builds its own POST instead of using sendRequest: the URL comes from the request path,
 * the parameters go in the body and the body text comes from ApiUrlBuilder.createBody. The raw
 * response content is then passed to handleResponse. parseResult never throws: a failed reply or a
 * missing "list" both give an empty ad list under "bundle_window_adm".
 */
package cn.brivovia.gamemanager.home.index.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the window ads of the "Me" page; the result holds them under "bundle_window_adm".
 */
public final class WindowAdOperation extends BaseOperation {

    public static final int REQUEST_TYPE = 2102;

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        // The URL is built from the request's own path, so the caller's Request decides the
        // endpoint.
        RequestBuilder builder = new RequestBuilder(c, ApiUrlBuilder.buildUrl(request.getRequestPath()), request);
        // Parameters travel in the POST body instead of the query string.
        builder.setParamsAsBody(true);
        builder.setPost(true);
        Body body = ApiUrlBuilder.createBody(c);
        // The body is the createBody object rendered as text.
        builder.setBody(body.toString());
        Response response = builder.execute();
        // The response content is handed on unparsed to handleResponse.
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        ArrayList<Adm> adms = new ArrayList<>();
        // A failed result is treated like an empty one rather than raised as an error.
        JSONObject data = result.checkResult() ? (JSONObject) result.getData() : null;
        JSONArray list = data == null ? null : data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each slot is parsed with Adm.parse, with no filtering of what comes back.
            adms.add(Adm.parse(list.optJSONObject(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_window_adm", adms);
        return bundle;
    }
}
