/*
 * Fetches the category navigation tabs and returns them in a Bundle as a parcelable list under
 * "bundle_data". configRequest sets the path and turns on the memory cache. execute sends the
 * request, and parseResult turns each element of the response's "list" array into a
 * CategoryNavigation. A failed result check throws WrappedException, while a parsing error yields
 * a bundle with no data.
 */
package cn.brivovia.gamemanager.home.category.surface.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.surface.model.CategoryNavigation;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导航数据请求
 *
 */
public final class NavigationRequest extends NetworkRequestTask {
    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/game.category.getNavigations");
        // Repeated requests can be served from memory instead of going to the network.
        request.setMemoryCacheEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        return sendRequest(context, request, 1, null);
    }

    @Override
    protected final Bundle parseResult(Result resp) throws WrappedException {
        Bundle bundle = new Bundle();
        // A failed server result throws, so callers never get an empty bundle for a rejected
        // request.
        if (resp.checkResult()) {
            try {
                // A missing "list" makes data null, and the loop then throws. The catch below
                // swallows that, and the bundle is returned without "bundle_data".
                JSONArray data = ((JSONObject) resp.getData()).optJSONArray("list");
                ArrayList<CategoryNavigation> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // getJSONObject throws on a non-object element, which also discards the whole
                    // list through the catch. That leaves CategoryNavigation.parse with only
                    // non-null objects.
                    JSONObject optJSONArray = data.getJSONObject(i);
                    CategoryNavigation nv = CategoryNavigation.parse(optJSONArray);
                    list.add(nv);
                }
                // Readers must use the key "bundle_data" to get the tab list.
                bundle.putParcelableArrayList("bundle_data", list);
            } catch (Exception ignored) {
            }
        } else {
            throw new WrappedException();
        }
        return bundle;
    }
}
