/*
 * execute sends an empty JSON object through the base class's sendRequest, and parseResult turns
 * the reply into a Bundle. A failed result becomes a DataException carrying the server's message
 * and state code. On success, each object of "list" is parsed into a UserCoinCWInfo and put under
 * "list" in the Bundle.
 */
package cn.brivovia.gamemanager.home.index.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCoinCWInfo;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the coin config of the "Me" page (check-in, coin entry, coin tip and coin entry list);
 * the result holds the entries under "list".
 */
public final class CoinConfigOperation extends BaseOperation {

    public static final int REQUEST_TYPE = 2103;

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        return sendRequest(c, request, 1, new JSONObject());
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        // Rejects a failed reply before the data is cast, so the cast below only runs on a
        // successful result.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        // Assumes the data is a JSONObject; a missing "list" leaves the loop below with nothing to
        // do, and the Bundle then holds an empty list.
        JSONArray list = ((JSONObject) result.getData()).optJSONArray("list");
        ArrayList<UserCoinCWInfo> entries = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            // Adds one entry per array slot, without checking what parse returns.
            entries.add(UserCoinCWInfo.parse(list.optJSONObject(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", entries);
        return bundle;
    }
}
