/*
 * Sends a call described by a RequestInfo. configRequest takes the path from it and turns memory
 * caching off, execute posts its parameters with its request mode as the API type and its API
 * version, and parseResult reads the whole result into its result class. requestInfo must be set
 * before getRequest or execute is first called.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;

import com.alibaba.fastjson.JSON;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

/**
 * An API call described by its request info; the whole reply is read into the result class and
 * handed on under "key_bundle_result".
 */
public class NetRequest<T extends Parcelable> extends NetworkRequestTask {
    public RequestBuilder.RequestInfo requestInfo;

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath(requestInfo.apiPath);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        // Sends with no compression, no encryption and no paging.
        return sendRequest(context, request, requestInfo.requestMode, requestInfo.apiVersion, requestInfo.params, false, false);
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        // Parses the text of getResult, not only the data part, with fastjson into
        // requestInfo.resultClass.
        bundle.putParcelable("key_bundle_result", (T) JSON.parseObject(result.getResult().toString(), requestInfo.resultClass));
        return bundle;
    }
}
