/*
 * Builds and parses the HTTP call for the upgrade check. execute() reads the channel, version
 * code, baseline and optional business type back from the Request under the shared key constants,
 * wraps them in a JSON body marked for encryption and compression, posts it to the URL built from
 * the request path, and passes the raw response to the inherited handleResponse. parseResult()
 * turns a server Result into a Bundle holding one ClientUpgradeResult, or null, under resultKey,
 * which UpgradeCheckCallback reads back. The key constants are also used by UpgradeChecker when
 * filling the Request.
 */
package cn.brivovia.gamemanager.upgrade.check;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.upgrade.ClientUpgradeResult;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

public final class UpgradeRequestProcessor extends BaseOperation {
    public static String apkChannelKey = "apkChannel";
    public static String versionCodeKey = "versionCode";
    public static String baselineKey = "afuBaseline";
    public static String bizTypeKey = "bizType";
    public static String resultKey = "newVersionInfos";

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        // A result that fails its own check becomes a WrappedException, so the caller's error path
        // runs instead of a null success.
        if (!result.checkResult()) {
            throw new WrappedException();
        }
        try {
            JSONObject jSONObject = (JSONObject) result.getData();
            StatLog.debug("checkNewVersion parseResult=" + jSONObject);
            // A missing or empty JSON object stores null under resultKey, so "no data" and "no
            // upgrade" look the same to UpgradeCheckCallback; only a non-empty object is parsed.
            ClientUpgradeResult parse = jSONObject == null ? null : jSONObject.length() > 0 ? ClientUpgradeResult.parse(jSONObject) : null;
            bundle.putParcelable(resultKey, parse);
            return bundle;
        } catch (Exception e) {
            StatLog.warn(e);
            // Any failure, including data that is not a JSONObject and so fails the cast, is
            // logged and rethrown wrapped.
            throw new WrappedException(e);
        }
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(context, request.getRequestPath(), 1);
        StatLog.debug("checkNewVersion url=" + url);
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setEncrypt(true);
        requestBuilder.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        JSONObject jSONObject = new JSONObject();
        try {
            // If a getString here returns null, JSONObject.put removes the name instead of
            // failing, so that field is simply absent from the body.
            jSONObject.put(apkChannelKey, request.getString(apkChannelKey));
            jSONObject.put(versionCodeKey, request.getString(versionCodeKey));
            jSONObject.put(baselineKey, request.getString(baselineKey));
            String string = request.getString(bizTypeKey);
            if (!TextUtils.isEmpty(string)) {
                jSONObject.put(bizTypeKey, string);
            }
            // Only reached when all puts succeed; after a JSON error the body is still sent, but
            // without this data.
            body.setData(jSONObject);
        } catch (Exception e) {
            StatLog.warn(e);
        }
        StatLog.debug("checkNewVersion body=" + body);
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }
}
