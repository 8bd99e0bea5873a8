/*
 * Network request task for one page of a list. configRequest copies the url, cache settings and
 * stringified params onto the Request. execute builds the API url and fills a body with the
 * request data, page number and size. It then sends the request compressed and encrypted, and
 * hands the response content to handleResponse. parseResult turns a successful Result into a
 * Bundle holding the item list, optional page info and the state code, or throws DataException.
 */
package cn.brivovia.library.network.net.model.paging;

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
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.check.ArgumentChecker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageIndexTask extends NetworkRequestTask {
    /**
     * Must be set before configRequest or execute run, since getParams rejects null; the no-arg
     * constructor leaves it null.
     */
    public PageParams params;


    public PageIndexTask() {

    }


    public PageIndexTask(PageParams pageParams) {
        ArgumentChecker.checkNotNull(pageParams);
        this.params = pageParams;
    }

    public PageParams getParams() {
        // Fails through ArgumentChecker when params were never set, as after the no-arg
        // constructor.
        ArgumentChecker.checkNotNull(this.params);
        return this.params;
    }

    @Override
    public void configRequest(Request request) {
        PageParams params = getParams();
        request.setRequestPath(params.url);
        request.setMemoryCacheEnabled(params.memoryCacheEnabled);
        request.setDataCacheEnabled(params.dataCacheEnabled);
        request.setCacheTime(params.cacheTime);
        request.put("generic_url", getParams().url);
        // Null requestParams or pageParams are stored as empty strings, so both keys are always
        // put.
        String requestParamsText = params.requestParams == null ? "" : params.requestParams.toString();
        String pageParamsText = params.pageParams == null ? "" : params.pageParams.toParamString();
        request.put("request_params", requestParamsText);
        request.put("page_params", pageParamsText);
    }


    @Override
    public Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        int apiType;
        // Zero counts as unset and falls back to type 5.
        if (getParams().apiType != 0) {
            apiType = getParams().apiType;
        } else {
            apiType = 5;
        }
        String url = ApiUrlBuilder.buildUrl(apiType, request.getRequestPath());
        RequestBuilder apiRequest = new RequestBuilder(context, url, request);
        apiRequest.setCompress(true);
        apiRequest.setEncrypt(true);
        try {
            // A JSONException while building the body is swallowed, and the request is still sent,
            // without a body if setBody was never reached.
            Body body = ApiUrlBuilder.createBody(context);
            body.setData(getParams().requestParams);
            // execute needs a non-null pageParams, since page and size are read from it directly;
            // only configRequest tolerates null.
            StatLog.log("PageIndexTask execute, page:" + getParams().pageParams.page + " , size:" + getParams().pageParams.size);
            body.setPage(getParams().pageParams.page, getParams().pageParams.size, "");
            apiRequest.setBody(body.toString());
        } catch (JSONException e) {
        }

        return handleResponse(request, apiRequest.execute().content);
    }

    @Override
    public Bundle parseResult(Result result) throws DataException {
        // Only a result passing checkResult is parsed; otherwise its state message and code become
        // the DataException.
        if (result.checkResult()) {
            Bundle bundle = new Bundle();
            // Items come from the list array inside the data object and are parsed with fastjson
            // into itemClass. If the list array is missing, optJSONArray returns null and toString
            // throws.
            bundle.putParcelableArrayList("key_bundle_result", (ArrayList) com.alibaba.fastjson.JSON.parseArray(((JSONObject) result.getData()).optJSONArray("list").toString(), this.getParams().itemClass));
            JSONObject page = result.getPage();
            // Page info is optional; without it, no key_page_info entry is written.
            if (page != null) {
                bundle.putParcelable("key_page_info", com.alibaba.fastjson.JSON.parseObject(page.toString(), PageInfo.class));
            }
            // The state code is also stored, as a long under code.
            bundle.putLong("code", result.getStateCode());
            return bundle;
        }
        throw new DataException(result.getStateMsg(), result.getStateCode());
    }
}
