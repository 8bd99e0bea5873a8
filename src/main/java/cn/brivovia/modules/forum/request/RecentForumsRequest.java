/*
 * Fetches several forum boards in one call from a comma-separated list of fids, with memory and
 * data caching on. execute sends the id string unchanged as "fid". parseResult looks each id up as
 * a key in the reply object and builds the list in the order of the input string, skipping ids the
 * reply lacks. For example, forumIds "12,34" with a reply holding only key "34" gives a one-item
 * list.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛板块拉取
 *
 */
public final class RecentForumsRequest extends NetworkRequestTask {

    private String forumIds;

    public RecentForumsRequest(String forumIds) {
        super();
        this.forumIds = forumIds;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/forum.board.getForumByFid");
        request.setMemoryCacheEnabled(true);
        request.setDataCacheEnabled(true);

    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject data = new JSONObject();
        try {
            // The string is sent as given, so the server receives the same comma-separated list
            // the caller built.
            data.put("fid", forumIds);

        } catch (JSONException e) {
            StatLog.error(e);
        }
        return sendRequest(context, request, 1, data);
    }

    /**
     * 解析数据放到bundle返回
     */
    @Override
    protected final Bundle parseResult(Result ret) throws cn.brivovia.library.network.datadroid.exception.WrappedException {
        Bundle bundle = new Bundle();
        if (ret.checkResult()) {
            try {
                JSONObject dataJson = new JSONObject(ret.getData().toString());
                ArrayList<RecentlyViewedForumItem> result = new ArrayList<RecentlyViewedForumItem>();
                // A null or empty id string leaves the list empty, and the Bundle still gets an
                // empty "result" list.
                if (!TextUtils.isEmpty(forumIds)) {
                    // Ids are used exactly as split, with no trimming, so "12, 34" looks up the
                    // key " 34".
                    String[] ids = forumIds.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        JSONObject json = dataJson.optJSONObject(ids[i]);
                        if (json != null) {
                            result.add(RecentlyViewedForumItem.parse(json));
                        }
                    }
                }
                bundle.putParcelableArrayList("result", result);
            } catch (Exception e) {
                // A parse error is only logged, so the Bundle comes back without a "result" entry.
                StatLog.warn(e);
            }
        } else {
            throw new cn.brivovia.library.network.datadroid.exception.WrappedException();
        }
        return bundle;
    }
}
