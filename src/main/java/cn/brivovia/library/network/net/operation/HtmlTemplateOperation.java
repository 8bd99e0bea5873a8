/*
 * Fetches HTML template information. execute builds the API URL, sends the request's tv value as
 * the only parameter, and passes the response text to the inherited handleResponse. parseResult is
 * the override that turns a Result into the bundle, storing the parsed templates under
 * htmlTemplateInfos.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.adapter.HtmlTemplateResult;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import java.util.HashMap;

/**
 * 获取html模板信息
 */
public final class HtmlTemplateOperation extends BaseOperation {
    public static String HTML_TEMPLATE_INFOS = "htmlTemplateInfos";

    /**
     * Serves both as the key read from the request and as the outgoing parameter name.
     */
    public static String TV = "tv";

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(context, request.getRequestPath(), 1);
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TV, request.getString(TV));
        builder.setParams(params);
        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // With no result object the bundle comes back empty rather than null.
        if (result.getResult() != null) {
            try {
                bundle.putParcelable(HTML_TEMPLATE_INFOS, HtmlTemplateResult.parse(result.getResult()));
            } catch (Exception e) {
                StatLog.error(e);
            }
        }
        return bundle;
    }
}
