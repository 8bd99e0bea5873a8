/*
 * Fetches one page of the feed thread list, paged by pageIndex and pageSize, with both caches off
 * and a forced network request. execute sends an empty data object and passes the paging values to
 * the inherited sendRequest. parseResult unpacks the reply into the Bundle keys "urlList",
 * "forum", "page", "threadList", "unRead" and "typeList". A failed result gives back an empty
 * Bundle, while a reply that fails to parse throws a WrappedException.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.Type;
import cn.brivovia.modules.forum.model.pojo.UrlList;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FeedsRequest extends NetworkRequestTask {

    private int pageIndex;
    private int pageSize;

    public FeedsRequest(int pageIndex, int pageSize) {
        super();
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected final void configRequest(Request request) {
        // 12029 is the request type id passed to the request framework for this call.
        request.setRequestType(12029);
        request.setRequestPath("/api/op.feeds.getFeeds");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject data = new JSONObject();
        // The data object stays empty; paging travels only through the sendRequest arguments.
        return sendRequest(context, request, 1, data, pageIndex, pageSize);
    }

    /**
     * 解析数据放到bundle返回
     */
    @Override
    protected final Bundle parseResult(Result ret) throws cn.brivovia.library.network.datadroid.exception.WrappedException {
        Bundle bundle = new Bundle();
        if (ret.checkResult()) {
            try {
                // The data is cast straight to JSONObject rather than re-parsed from text; any
                // other type raises an exception that the catch below turns into a
                // WrappedException.
                JSONObject dataJson = (JSONObject) ret.getData();
                if (dataJson != null) {
                    bundle.putParcelable("urlList", UrlList.parse(dataJson.optJSONObject("urlList")));
                    Forum forum = Forum.parse(dataJson.optJSONObject("forum"));
                    // A missing or unparsable forum is replaced by an empty Forum, so readers of
                    // "forum" never get null from this path.
                    bundle.putParcelable("forum", forum == null ? new Forum() : forum);
                    bundle.putParcelable("page", PageInfo.parse(ret.getPage()));
                    ArrayList<Theme> resultList = Theme.parse(dataJson.optJSONArray("threadList"));
                    bundle.putParcelableArrayList("threadList", resultList);
                    // Stores -1 when the reply has no "unReadTotal", so 0 still means "no unread"
                    // rather than "unknown".
                    bundle.putInt("unRead", dataJson.optInt("unReadTotal", -1));

                    bundle.putParcelableArrayList("typeList", Type.parse(dataJson.optJSONArray("typeList")));
                }
            } catch (Exception e) {
                // Any parse failure becomes a WrappedException with no cause attached, so the
                // original error is not carried upward.
                throw new cn.brivovia.library.network.datadroid.exception.WrappedException();
            }
        }

        return bundle;
    }
}
