/*
 * Fetches a page of guests in three steps. configRequest describes the call: path, both caches
 * off, and page and size as parameters. execute reads page and size back from that Request into a
 * posted body, then passes the response content to the base class's handleResponse. parseResult
 * turns a successful result into the Bundle. execute depends on configRequest having filled the
 * same Request first.
 */
package cn.brivovia.sns.user.homepage.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.sns.user.info.model.pojo.UserGuestInfo;

import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of the logged-in user's visitors. The Bundle holds the guests under
 * "result_list" and the paging under "result_page".
 */
public final class GuestListRequest extends NetworkRequestTask {

    /**
     * A page length offered to callers. The constructor accepts any size and does not apply this
     * value itself.
     */
    public static final int PAGE_SIZE = 20;

    private final int page;

    private final int size;

    public GuestListRequest(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/user.home.getGuestList");
        // Both caches are off, so every page comes from the server.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.put("page", page);
        request.put("size", size);
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        // A failed state becomes a DataException carrying the server's message and code.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        UserGuestInfo info = UserGuestInfo.parse((JSONObject) result.getData());
        // When parsing yields nothing, an empty Bundle is returned, so callers must allow for both
        // keys being absent.
        if (info != null) {
            bundle.putParcelableArrayList("result_list", info.userGuestsList);
            bundle.putParcelable("result_page", info.pageInfo);
        }
        return bundle;
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        RequestBuilder rb = new RequestBuilder(context, ApiUrlBuilder.buildUrl(request.getRequestPath()), request);
        rb.setPost(true);
        Body body = ApiUrlBuilder.createBody(context);
        // Without client parameters, no request is sent.
        if (body == null) {
            throw new WrappedException("build client params fail!");
        }
        try {
            body.setData(new JSONObject());
            // The paging goes in the body's page part, while the data object stays empty and the
            // third argument is an empty string.
            body.setPage(request.getInt("page"), request.getInt("size"), "");
        } catch (JSONException e) {
            throw new WrappedException("build guest list params fail! " + e.getMessage());
        }
        rb.setBody(body.toString());
        return handleResponse(request, rb.execute().content);
    }
}
