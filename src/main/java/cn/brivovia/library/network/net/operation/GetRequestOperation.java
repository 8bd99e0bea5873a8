/*
 * Runs a plain HTTP GET against the request's own path, which no URL builder changes. It returns
 * no bundle, so the response content is not passed back to the caller.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.network.http.RequestMethod;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.service.RequestService;
import cn.brivovia.library.network.net.request.RequestBuilder;

public final class GetRequestOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException {
        String urlPath = request.getRequestPath();
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        builder.setMethod(RequestMethod.GET);
        // A DataException raised during execution propagates to the caller.
        builder.execute();
        return null;
    }
}
