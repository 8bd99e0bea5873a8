/*
 * Fetches the user's booked gifts filtered by a status value. execute puts the request's int
 * status into the body data, sends it compressed and encrypted with debug logging, and passes the
 * reply to the inherited handleResponse. parseResult extracts the "list" array under the key
 * "giftDetail". It throws whenever the result check fails or the list is missing or empty.
 */
package cn.brivovia.gamemanager.game.gift.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.hybird.api.bridge.data.DataKeys;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GiftListBookedOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setEncrypt(true);
        Body body = ApiUrlBuilder.createBody(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // The same DataKeys.STATUS key is used to read the request and to write the data. The
            // catch takes any Exception, so a failed read still sends the body without data.
            jsonObject.put(DataKeys.STATUS, request.getInt(DataKeys.STATUS));
            body.setData(jsonObject);
        } catch (Exception e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        StatLog.debug("%s GiftListBookedOperation execute body: %s", "Gift#", body);
        Response response = requestBuilder.execute();
        StatLog.debug("%s GiftListBookedOperation execute result: %s", "Gift#", response.content);
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result)
            throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            JSONObject jsonObject = (JSONObject) result.getData();
            // A successful result with no data object returns an empty Bundle rather than
            // throwing.
            if (jsonObject != null) {
                JSONArray giftArray = jsonObject.optJSONArray("list");
                // An empty list counts as failure, so callers see an empty booked list as a
                // WrappedException and not as zero items.
                if (giftArray == null || giftArray.length() <= 0) {
                    throw new WrappedException();
                }
                // The array is stored as a JSON string under "giftDetail", not under "data" as in
                // the sibling operations.
                bundle.putString("giftDetail", giftArray.toString());
            }
            return bundle;
        }
        throw new WrappedException();
    }
}
