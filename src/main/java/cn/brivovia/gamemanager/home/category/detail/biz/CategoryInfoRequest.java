/*
 * Builds the request body from the category tag alone and enables the memory cache for this path.
 * A reply is accepted only if its check passes and it carries data, and it is then parsed into the
 * selected-category model.
 */
package cn.brivovia.gamemanager.home.category.detail.biz;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/** A category (name and sub-categories) by its tag, under "bundle_data". */
public final class CategoryInfoRequest extends NetworkRequestTask {

    private final String cateTag;

    public CategoryInfoRequest(String cateTag) {
        this.cateTag = cateTag;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.category.getInfo");
        request.setMemoryCacheEnabled(true);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("cateTag", cateTag);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        // A failed check or missing data is turned into an error, so the caller's onRequestError
        // runs instead of a result with no category.
        if (!result.checkResult() || result.getData() == null) {
            throw new WrappedException();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", CategorySelectItemData.parse((JSONObject) result.getData()));
        return bundle;
    }
}
