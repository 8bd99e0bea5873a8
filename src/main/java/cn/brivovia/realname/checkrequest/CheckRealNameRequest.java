/*
 * Builds and sends a network request that asks the server whether the user must complete real-name
 * verification for a given business type. The request can also carry the user's province and city.
 * The task framework calls configRequest to set the endpoint and turn off caching. It then calls
 * execute to build the JSON body and send it. Finally, parseResult turns the server's data into a
 * CheckRealNameData stored in the result Bundle.
 */
package cn.brivovia.realname.checkrequest;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.location.model.NGLocationInfo;
import cn.brivovia.realname.pojo.CheckRealNameData;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckRealNameRequest extends NetworkRequestTask {

    /**
     * 业务类型
     */
    private int bizType;
    /**
     * May be null; when it is, the request body carries only bizType.
     */
    private NGLocationInfo location;

    public CheckRealNameRequest(int bizType, NGLocationInfo location) {
        this.bizType = bizType;
        this.location = location;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.account.checkRealNameByType");
        // Memory and data caching are both switched off and the request is forced, so a check
        // answer is not served from a stored response.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject json = new JSONObject();
        try {
            json.put("bizType", bizType);

            if (location != null) {
                json.put("province", location.province);
                json.put("city", location.cityName);
            }
        } catch (JSONException e) {
            StatLog.error(e);
        }
        Bundle bundle = sendRequest(context, request, 1, json);
        return bundle;
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // Only a result that passes checkResult is parsed. If it fails, or the data is not valid
        // JSON, the returned Bundle is empty and has no "key_bundle_result" entry, so callers must
        // handle that key being absent.
        if (result.checkResult()) {
            try {
                JSONObject json = new JSONObject(result.getData().toString());
                CheckRealNameData data = CheckRealNameData.parse(json);
                bundle.putParcelable("key_bundle_result", data);
            } catch (JSONException e) {
            }
        }
        return bundle;
    }
}
