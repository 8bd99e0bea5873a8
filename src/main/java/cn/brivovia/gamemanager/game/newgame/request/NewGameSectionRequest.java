/*
 * Loads one page of the new-game section layout and parses it into panel data. configRequest sets
 * the path, paging, version name and caching on the Request. execute sends page and size from it
 * inside an encrypted, compressed body. parseResult requires page info and at least one parsed
 * panel and throws otherwise.
 */
package cn.brivovia.gamemanager.game.newgame.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.PackageUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewGameSectionRequest extends NetworkRequestTask {

	private final int page;
    private final int size;
    private final boolean forceRequest;

    /**
     * page and size are kept until configRequest copies them into the Request; forceRefresh sets
     * the force-request flag there.
     */
    public NewGameSectionRequest(int page , int size, boolean forceRefresh) {
        super();
        this.page = page;
        this.size = size;
        this.forceRequest = forceRefresh;
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {

        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder rb = new RequestBuilder(context, url, request);

        rb.setCompress(true);
        rb.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        if (body != null) {
            try {
                // The body's data carries nothing else; paging is set through setPage from the
                // keys configRequest stored.
                body.setPage(request.getInt("page"), request.getInt("size"), "");
            } catch (JSONException e) {
                // A JSON error is logged and the request still goes out.
                StatLog.logException(e);
            }
        } else {
            throw new WrappedException("build client params fail!");
        }
        rb.setBody(body.toString());

        return handleResponse(request, rb.execute().content);
    }

	@Override
    protected Bundle parseResult(Result networkResult) throws WrappedException {
        Bundle bundle = null;
        // A failed check returns null rather than an empty bundle.
        if (networkResult.checkResult()) {
            bundle = new Bundle();
        } else {
            return bundle;
        }

        try {
            // Page info is parsed first and is required even when the list is present.
            PageInfo page = PageInfo.parse(networkResult.getPage());
            if (page == null) {
                throw new WrappedException("parse index data fail! error msg : page info is null." + networkResult.getPage());
            }

            // The page goes into the bundle before the list is checked, but a later throw discards
            // the bundle anyway.
            bundle.putParcelable("page", page);

            JSONObject respJson = new JSONObject(networkResult.getData().toString());
            JSONArray listJson = respJson.optJSONArray("list");

            if (listJson != null && listJson.length() > 0) {
            	// Panels are parsed with the xy_ prefix; if none survive parsing the result is an
            	// error, not an empty page.
            	ArrayList<AbsPanelData> panelDataList = AbsPanelData.parseIndexPanelDataList(listJson, "xy_");
                if (panelDataList.size() > 0) {
                    bundle.putParcelableArrayList("index_page_data", panelDataList);
                    return bundle;
                } else {
                    throw new WrappedException("parse index data fail! error msg : parse data list size is 0.");
                }
            } else {
                throw new WrappedException("parse index data fail! error msg : list data size is 0.");
            }

        } catch (JSONException e) {
            // JSON errors in the reply surface as WrappedException with the parser message.
            throw new WrappedException("parse index data fail! error msg : " + e.getMessage());
        }

    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/layout.game.getNewGameSection");
        request.put("versionName", PackageUtil.getVersionName(BrivoViaClientApplication.getInstance()));
        request.setDataCacheEnabled(true);
        request.setMemoryCacheEnabled(true);
        // Both caches are on with a lifetime of 5 * 60 = 300 seconds, the same span
        // HomePageRequest gives its memory cache.
        request.setCacheTime(5 * 60);
        request.setForceRequestEnabled(forceRequest);
        request.put("page", page);
        request.put("size", size);
    }
}
