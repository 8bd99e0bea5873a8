/*
 * Fetches a forum's page info and its moderator list in one combined request, and returns them
 * together as a ForumInfoPageData under bundle_forum_page_info. The constructor's two ints go
 * straight to CombineRequestUtil.buildForumPageRequest. parseResult then picks each part out of
 * the combined response by its CombineType.
 */
package cn.brivovia.modules.forum.model.task;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.util.CombineRequestUtil;
import cn.brivovia.library.util.combine.CombineType;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;
import cn.brivovia.modules.forum.model.pojo.ForumInfoPageData;
import cn.brivovia.modules.forum.model.pojo.Moderator;

import org.json.JSONObject;

public final class GetForumPageInfoTask extends CombineRequestTask {
    public GetForumPageInfoTask(int i, int i2) {
        super(CombineRequestUtil.buildForumPageRequest(i, i2));
    }

    @Override
    protected final void configRequest(Request request) {
        super.configRequest(request);
        // Both caches are turned off so that the page is never served from cached data.
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            JSONObject jSONObject = (JSONObject) result.getData();
            // Each part of the combined response is keyed by the decimal string of its CombineType
            // ordinal. A missing part yields null here, and that null is passed on to the parser.
            JSONObject optJSONObject = jSONObject.optJSONObject(String.valueOf(CombineType.FORUM_INFO.ordinal()));
            JSONObject optJSONObject2 = jSONObject.optJSONObject(String.valueOf(CombineType.FORUM_MODERATOR.ordinal()));
            ForumInfoPageData forumInfoPageData = new ForumInfoPageData();
            forumInfoPageData.forumInfo = ForumInfo.parseFromCombine(optJSONObject);
            forumInfoPageData.moderatorList = Moderator.parseFromCombine(optJSONObject2);
            bundle.putParcelable("bundle_forum_page_info", forumInfoPageData);
        } else {
            throw new WrappedException("GetForumPageInfoTask get error:" + result.getStateCode());
        }
        return bundle;
    }
}
