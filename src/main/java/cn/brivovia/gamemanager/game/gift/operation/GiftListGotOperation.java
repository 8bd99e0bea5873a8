/*
 * Loads one page of the gifts the user has already received, together with the server's current
 * time, in a single batched request. execute sends two aliased request items, "gotGift" and
 * "getServerTime", and parseResult reads each one back by the same alias. The result holds the
 * gift list and page info as JSON strings and the server time as epoch milliseconds. One specific
 * state code is returned as code and message, and every other failure throws.
 */
package cn.brivovia.gamemanager.game.gift.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftListGotOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setEncrypt(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            JSONArray jsonReqArray = new JSONArray();
            JSONObject jsonReqObj = new JSONObject();
            // Asks the server to filter out expired gifts and to page the results.
            jsonReqObj.put("isFilterExpired", true);
            jsonReqObj.put("needPaging", true);
            // The page object comes from the request's int page and size, with an empty third
            // argument.
            jsonReqArray.put(ApiUrlBuilder.buildRequestItem("gotGift", "op.ka.basic.listGot",
                    jsonReqObj,
                    ApiUrlBuilder.buildPage(request.getInt("page"), request.getInt("size"), "")));
            // The second item calls the server-info method with empty parameters and no paging,
            // and is read back by its alias "getServerTime".
            jsonReqArray.put(
                    ApiUrlBuilder.buildRequestItem("getServerTime", "client.basic.getServerInfo", new JSONObject(),
                            null));
            // Data is set to the array of items rather than to an object. If building it throws,
            // the exception is ignored and the body goes out without data.
            body.setData(jsonReqArray);
        } catch (JSONException e) {
            // ignored
        }
        StatLog.debug("%s GiftListGotOperation execute body: %s", "Gift#", body);
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result)
            throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            JSONObject jsonObject = (JSONObject) result.getData();
            if (jsonObject != null) {
                JSONObject giftJson = jsonObject.optJSONObject("gotGift");
                if (giftJson != null && giftJson.optJSONObject("data") != null) {
                    JSONArray giftArray = giftJson.optJSONObject("data").optJSONArray("list");
                    // The list is stored only when it is non-empty, so a missing "data" key means
                    // no gifts. "page" is stored whenever the gotGift data object exists.
                    if (giftArray != null && giftArray.length() > 0) {
                        bundle.putString("data", giftArray.toString());
                    }
                    bundle.putString("page", giftJson.optJSONObject("page").toString());
                }
                JSONObject serverTimeJson = jsonObject.optJSONObject("getServerTime");
                if (serverTimeJson != null && serverTimeJson.optJSONObject("data") != null) {
                    String currTimeStr = serverTimeJson.optJSONObject("data").optString("currTime");
                    if (!TextUtils.isEmpty(currTimeStr)) {
                        try {
                            // The server's "yyyy-MM-dd HH:mm:ss" string is parsed in the device's
                            // default time zone and stored as epoch milliseconds.
                            bundle.putLong("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .parse(currTimeStr).getTime());
                        } catch (Exception e2) {
                            // On a parse failure the device clock is used instead, so "serverTime"
                            // is still present. An empty currTime leaves the key out.
                            bundle.putLong("serverTime", System.currentTimeMillis());
                        }
                    }
                }
            }
        } else if (5000014 == result.getStateCode()) {
            bundle.putInt("code", result.getStateCode());
            bundle.putString("msg", result.getStateMsg());
        } else {
            throw new WrappedException();
        }
        return bundle;
    }
}
