/*
 * Network task that asks the getMobileInfo account endpoint for a mobile number, with data and
 * memory caching off, and returns it in a Bundle.
 */
package cn.brivovia.gamemanager.game.reserve.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import org.json.JSONObject;

public final class GetMobileInfoRequest extends NetworkRequestTask {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        // Sends through the NetworkRequestTask base with a null JSON body.
        return sendRequest(context, request, 1, null);
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.account.getMobileInfo");
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bd = new Bundle();
        // If the check fails or the mobile is blank, an empty Bundle comes back, so a caller must
        // treat a missing bundle_phoneNumber as no number.
        if (result.checkResult()) {

            // The data is cast to a JSONObject, and optString's "" default covers a missing mobile
            // key.
            String mobile = ((JSONObject)result.getData()).optString("mobile","");
            if (!TextUtils.isEmpty(mobile)) {
                bd.putString("bundle_phoneNumber", mobile);
            }
        }
        return bd;
    }
}
