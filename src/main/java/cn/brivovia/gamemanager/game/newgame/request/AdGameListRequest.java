/*
 * Fetches a page of games for an ad position and converts each into a download wrapper.
 * configRequest stores the type, paging and flag values on the Request, and execute reads them
 * back by the same keys to build a compressed, encrypted body. parseResult turns the reply into a
 * bundle holding the wrapper list, page info and returned adpId. Reserve status is filled into the
 * wrappers before they are returned.
 */
package cn.brivovia.gamemanager.game.newgame.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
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
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdGameListRequest extends NetworkRequestTask {

    private int type;
    private int page;
    private int size;
    private boolean hasAdm = false;
    private boolean hasGiftInfo = false;
    private boolean hasEvent = false;
    
    /**
     * The short form sends hasAdm and hasGiftInfo as false and hasEvent as true.
     */
    public AdGameListRequest(int adpId, int page, int size) {
    	this(adpId, false, false, true, page, size);
    }

    public AdGameListRequest(int adpId, boolean hasAdm, boolean hasGiftInfo, boolean hasEvent, int page, int size) {
    	this.type = adpId;
        this.hasAdm = hasAdm;
        this.hasGiftInfo = hasGiftInfo;
        this.hasEvent = hasEvent;
        this.page = page;
        this.size = size;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/op.ad.adm.getGameList");
        // Both caches are off, so every call goes to the network.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);

        // These keys must match the ones read back in execute.
        request.put("page", page);
        request.put("size", size);
        request.put("type", type);
        request.put("hasAdm", hasAdm);
        request.put("hasGiftInfo", hasGiftInfo);
        request.put("hasEvent", hasEvent);
    }

    @Override
    protected Bundle parseResult(Result networkResult) throws WrappedException {
        Bundle bundle = new Bundle();
        // A failed result check yields an empty bundle rather than an error, so callers see no
        // result_list key.
        if (networkResult.checkResult()) {
            try {
                JSONObject respJson = new JSONObject(networkResult.getData().toString());
                JSONArray listJson = respJson.optJSONArray("list");
                ArrayList<DownLoadItemDataWrapper> wrapperItemList = new ArrayList<DownLoadItemDataWrapper>();
                ArrayList<Game> gameItemList = new ArrayList<Game>();
                if (listJson != null) {
                    // List order is kept: index i of the JSON array becomes index i of
                    // result_list.
                    for (int i = 0; i < listJson.length(); i++) {
                        JSONObject dataObject = listJson.optJSONObject(i);
                        Game game = Game.parse(dataObject);
                        gameItemList.add(game);
                        DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(game);
                        wrapperItemList.add(wrapper);
                    }
                }

                GameReserveUtil.fetchReserveStatusForDownloads(wrapperItemList);

                // adpId defaults to 0 when the reply omits it.
                int adpId = respJson.optInt("adpId", 0);
                PageInfo page = PageInfo.parse(networkResult.getPage());
                bundle.putParcelableArrayList("result_list", wrapperItemList);
                bundle.putParcelable("result_page", page);
                bundle.putInt("result_adp_id", adpId);
            } catch (JSONException e) {
                // JSON errors in the reply are rethrown as WrappedException with the parser
                // message appended.
                throw new WrappedException("parse category rank game list data fail! error msg : " + e.getMessage());
            }
        }
        return bundle;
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
                JSONObject bodyBusinessData = new JSONObject();

                // Flags and type go into the body's data object, while page and size go through
                // setPage; the extra response object carries flag 0.
                bodyBusinessData.put("hasAdm", request.getBoolean("hasAdm"));
                bodyBusinessData.put("hasGiftInfo", request.getBoolean("hasGiftInfo"));
                bodyBusinessData.put("hasEvent", request.getBoolean("hasEvent"));
                bodyBusinessData.put("type", request.getInt("type"));
                
                JSONObject innerRes=new JSONObject();
                innerRes.put("flag", 0);
                bodyBusinessData.put("response", innerRes);

                body.setData(bodyBusinessData);
                body.setPage(request.getInt("page"), request.getInt("size"), "");
            } catch (JSONException e) {
                StatLog.logException(e);
            }
        } else {
            // Without a base body the request fails before any network call.
            throw new WrappedException("build client params fail!");
        }
        rb.setBody(body.toString());

        return handleResponse(request, rb.execute().content);
    }

}
