/*
 * Asks the server to follow or unfollow one forum board and turns the reply into a Bundle.
 * configRequest sets the API path and version name, turns off both caches and adds a cache_key
 * built from System.nanoTime() so no two calls share a cached response. execute builds an
 * encrypted POST body holding the user's ucid, the board id and a cancel flag, then hands the raw
 * response to the inherited handleResponse. parseResult writes "result" and "message" on success,
 * or "state" and "msgs" on failure, so callers must check which pair is present.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.PackageUtil;
import cn.brivovia.modules.account.AccountSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户收藏或者取消收藏某个论坛
 *
 */
public final class FavForumRequest extends NetworkRequestTask {
    private int forumId;
    /**
     * When true, the request sends cancel=1 (unfollow); when false it sends 0 (follow).
     */
    private boolean cancel;

    public FavForumRequest(int forumId, boolean cancel) {
        super();
        this.forumId = forumId;
        this.cancel = cancel;
    }

    /**
     * 解析数据
     */
    @Override
    protected final Bundle parseResult(Result ret) {
        Bundle bundle = new Bundle();
        // 解析到的数据，统一放入bundle里面去
        if (ret.checkResult()) {
            try {
                JSONObject resultJson = new JSONObject(ret.getData().toString());
                if (resultJson.has("result")) {
                    // "result" is true only when the server's integer equals 1; if the reply has
                    // no "result" key, neither "result" nor "message" is written.
                    bundle.putBoolean("result", resultJson.optInt("result") == 1);
                    bundle.putString("message", resultJson.optString("message"));
                }
            } catch (JSONException exce) {
            }

        } else {
            // Failure uses different keys from success, so a caller reading only "result" sees
            // false for a failed call.
            bundle.putInt("state", ret.getStateCode());
            bundle.putString("msgs", ret.getStateMsg());
        }

        return bundle;
    }

    @Override
    protected final void configRequest(Request req) {
        req.setRequestPath("/api/forum.client.favForum");
        req.put("versionName", PackageUtil.getVersionName(BrivoViaClientApplication.getInstance()));
        req.setDataCacheEnabled(false);
        req.setMemoryCacheEnabled(false);
        // A fresh nanosecond value makes the cache key different on every call, e.g. "t:" followed
        // by the current counter.
        req.put("cache_key", "t:" + System.nanoTime());
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {

        String path = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, path, request);

        builder.setPost(true);
        builder.setEncrypt(true);
        Body body = ApiUrlBuilder.createBody(context);
        // Without a client body nothing is sent; the call fails with a WrappedException before any
        // network work.
        if (body == null) {
            throw new cn.brivovia.library.network.datadroid.exception.WrappedException("build client params fail!");
        }



        try {
            JSONObject data = new JSONObject();
            data.put("ucid", AccountSession.getInstance().getUcid());
            data.put("fid", forumId);
            data.put("cancel", cancel ? 1 : 0);
            body.put("data", data);
        } catch (JSONException exc) {
            StatLog.error(exc);
        }

        StatLog.debug("post data >> " + body.toString());

        builder.setBody(body.toString());

        // Only the response content is passed on; status handling is left to handleResponse.
        return handleResponse(request, builder.execute().content);
    }
}
