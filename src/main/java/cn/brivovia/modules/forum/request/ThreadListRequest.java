/*
 * Loads one page of a board's themes and packs the reply into a Bundle. The constructor fixes the
 * board id, type filter, order and paging. configRequest sets the path and force-request and turns
 * caching off. execute sends fid, an optional typeId and order, and passes the page index and size
 * to sendRequest as separate arguments. parseResult fills "urlList", "forum", "page", "threadList"
 * and "typeList", or returns an empty Bundle when the check fails or the data is null.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.Type;
import cn.brivovia.modules.forum.model.pojo.UrlList;

/**
 * A page of one board's themes (request type 12004), filtered by sub-forum type and sorted
 * (0 publish time, 1 reply time, 2 hot). The result has the same keys as the feed's.
 */
public final class ThreadListRequest extends NetworkRequestTask {
    private final int fid;
    private final int typeId;
    private final int order;
    private final int pageIndex;
    private final int pageSize;

    public ThreadListRequest(int fid, int typeId, int order, int pageIndex, int pageSize) {
        this.fid = fid;
        this.typeId = typeId;
        this.order = order;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestType(12004);
        request.setRequestPath("/api/forum.thread.list");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("fid", fid);
            // Only a positive typeId is sent, so 0 means no type filter. For example, typeId 3
            // adds "typeId":3.
            if (typeId > 0) {
                data.put("typeId", typeId);
            }
            data.put("order", order);
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        // The paging values travel as arguments to sendRequest, not inside the JSON body.
        return sendRequest(context, request, 1, data, pageIndex, pageSize);
    }

    @Override
    protected final Bundle parseResult(Result ret) throws WrappedException {
        Bundle bundle = new Bundle();
        if (ret.checkResult()) {
            JSONObject dataJson = (JSONObject) ret.getData();
            if (dataJson != null) {
                bundle.putParcelable("urlList", UrlList.parse(dataJson.optJSONObject("urlList")));
                Forum forum = Forum.parse(dataJson.optJSONObject("forum"));
                if (forum == null) {
                    // a reply without the board names the board asked for
                    forum = new Forum();
                    // Only fid is set on this placeholder; every other Forum field keeps its
                    // default.
                    forum.fid = fid;
                }
                bundle.putParcelable("forum", forum);
                // Paging is read from the Result itself, not from the data object.
                bundle.putParcelable("page", PageInfo.parse(ret.getPage()));
                // Theme.parse and Type.parse return empty lists for missing arrays, so whenever
                // the data is non-null, both list keys are present and never null.
                ArrayList<Theme> themes = Theme.parse(dataJson.optJSONArray("threadList"));
                bundle.putParcelableArrayList("threadList", themes);
                bundle.putParcelableArrayList("typeList", Type.parse(dataJson.optJSONArray("typeList")));
            }
        }
        return bundle;
    }
}
