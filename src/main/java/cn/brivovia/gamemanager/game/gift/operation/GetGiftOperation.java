/*
 * Requests a gift from the server and returns the whole result as a JSON string. execute fills the
 * body data with the scene, captcha, install-type and optional verification and role fields. It
 * then adds an options object with a request time and a hash and a token derived from that time,
 * reporting how long each took and whether it came back non-empty. The request is compressed,
 * encrypted, logged and sent, and the reply text goes to the inherited handleResponse. parseResult
 * copies the result without checking its state.
 */
package cn.brivovia.gamemanager.game.gift.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.security.SecurityHelper;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.StatReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetGiftOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setEncrypt(true);
        JSONObject jsonObject = new JSONObject();
        JSONObject optionsObject = new JSONObject();
        Body body = ApiUrlBuilder.createBody(context);
        try {
            String dataGram = request.getString("dataGram");
            // dataGram, challengeData and roleInfo are optional: an empty or null value leaves its
            // key out of the data.
            if (!TextUtils.isEmpty(dataGram)) {
                jsonObject.put("dataGram", dataGram);
            }
            String challengeData = request.getString("challengeData");
            if (!TextUtils.isEmpty(challengeData)) {
                // challengeData and roleInfo arrive as strings and are parsed into nested objects.
                // A malformed string throws, which skips every later step in this block, including
                // the options and imei.
                jsonObject.put("challengeData", new JSONObject(challengeData));
            }
            jsonObject.put("sceneId", request.getString("sceneId"));
            jsonObject.put("captcha", request.getString("captcha"));
            jsonObject.put("captchaKey", request.getString("captchaKey"));
            // installType is read as an int. The other scene and captcha fields go in as strings.
            jsonObject.put("installType", request.getInt("installType"));
            String roleInfo = request.getString("roleInfo");
            if (!TextUtils.isEmpty(roleInfo)) {
                jsonObject.put("roleInfo", new JSONObject(roleInfo));
            }
            body.setData(jsonObject);
            body.setClientExtra("imei", request.getString("imei"));
            // security options: request time plus a hash and a token both derived from it,
            // each timed for statistics
            long timeInMillis = System.currentTimeMillis();
            optionsObject.put("wsgTime", timeInMillis);
            // A second clock reading starts the hash timer, so the reported duration covers only
            // computeHash and not building wsgTime.
            long currentTimeMillis = System.currentTimeMillis();
            // The hash and the wua token are both computed from the decimal string of the same
            // millisecond value sent as wsgTime.
            String hash = SecurityHelper.computeHash(String.valueOf(timeInMillis));
            optionsObject.put("wsgHash", hash);
            // Reports the elapsed milliseconds and a success flag that is true only when the hash
            // is non-empty.
            StatReporter.report(null, SecurityHelper.TYPE_HASH, System.currentTimeMillis() - currentTimeMillis,
                    !TextUtils.isEmpty(hash));
            long wuaStartMillis = System.currentTimeMillis();
            String wua = SecurityHelper.computeWua(String.valueOf(timeInMillis), "YOUR_APP_KEY");
            optionsObject.put("wsgWua", wua);
            StatReporter.report(null, SecurityHelper.TYPE_WUA,
                    System.currentTimeMillis() - wuaStartMillis,
                    !TextUtils.isEmpty(wua));
            // Options are attached only if every step above succeeded. A JSONException anywhere
            // sends the body without them.
            body.setOption(optionsObject);
        } catch (JSONException e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        StatLog.debug("%s GetGiftOperation execute body : %s", "Gift#", body);
        Response response = requestBuilder.execute();
        StatLog.debug("%s GetGiftOperation execute result body : " + response.content, "Gift#");
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // A null result becomes "{}", so "data" always holds a JSON object string. Failed results
        // are passed on as they are, without a check.
        bundle.putString("data", result.getResult() == null ? "{}" : result.getResult().toString());
        return bundle;
    }
}
