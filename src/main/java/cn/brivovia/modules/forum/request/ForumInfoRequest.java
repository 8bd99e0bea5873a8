/*
 * Loads the details of one forum board by its fid. execute sends {"fid": forumId} through the
 * inherited sendRequest, and parseResult parses the whole data object into a ForumInfo stored
 * under "forum_info_result". A failed result and a parse error both throw a WrappedException, so
 * any Bundle this class returns always holds that key.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据fid获取板块信息
 *
 */
public final class ForumInfoRequest extends NetworkRequestTask {

    private int forumId;

    public ForumInfoRequest(int forumId) {
        super();
        this.forumId = forumId;
    }

    @Override
    protected final void configRequest(Request request) {
        // Only the path is set, so caching follows whatever defaults Request carries.
        request.setRequestPath("/api/forum.board.getForumInfoByFid");
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("fid", forumId);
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
                // The data is turned into text and parsed again, so it works whether getData
                // returns a JSONObject or a JSON string.
                JSONObject dataJson = new JSONObject(ret.getData().toString());
                bundle.putParcelable("forum_info_result", ForumInfo.parse(dataJson));
            } catch (Exception e) {
                throw new cn.brivovia.library.network.datadroid.exception.WrappedException();
            }
        } else {
            // Unlike FeedsRequest, a failed result is raised as an exception instead of returning
            // an empty Bundle.
            throw new cn.brivovia.library.network.datadroid.exception.WrappedException();
        }
        return bundle;
    }
}
