/*
 * Submits a gift claim with user-entered content and captcha fields. execute builds the body data
 * from optional verification fields plus the scene, content and captcha values, adds imei as a
 * client extra, sends it compressed and encrypted, and passes the reply text to the inherited
 * handleResponse. parseResult returns the whole result as a string under "data".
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

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitGiftOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setEncrypt(true);
        JSONObject jsonObject = new JSONObject();
        Body body = ApiUrlBuilder.createBody(context);
        try {
            String dataGram = request.getString("dataGram");
            if (!TextUtils.isEmpty(dataGram)) {
                // dataGram and challengeData are added only when non-empty, so one or both may be
                // left out.
                jsonObject.put("dataGram", dataGram);
            }
            String challengeData = request.getString("challengeData");
            if (!TextUtils.isEmpty(challengeData)) {
                // challengeData must be a JSON object string. A malformed value throws, which
                // skips every later field, setData and imei, so the body goes out with no data.
                jsonObject.put("challengeData", new JSONObject(challengeData));
            }
            // These four are always put, but org.json's put drops a key when its value is null, so
            // a field the request lacks is left out.
            jsonObject.put("sceneId", request.getString("sceneId"));
            jsonObject.put("content", request.getString("content"));
            jsonObject.put("captcha", request.getString("captcha"));
            jsonObject.put("captchaKey", request.getString("captchaKey"));
            body.setData(jsonObject);
            // imei goes in the client extras rather than in the data object.
            body.setClientExtra("imei", request.getString("imei"));
        } catch (JSONException e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // Stores the whole result without checking its state code.
        bundle.putString("data", result.getResult().toString());
        return bundle;
    }
}
