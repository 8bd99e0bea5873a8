/*
 * Looks up the game id and "starUcid" for a forum fid. execute copies the request's fid and "url"
 * into instance fields and posts {"fid": fid}. parseResult then puts that url and fid into the
 * bundle alongside gameId and starUcid from the reply. Because the values pass through fields,
 * parseResult relies on execute having run first on the same instance.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据游戏论坛fid获取对应的游戏GameID
 */
public final class GetGameIdByFidOperation extends BaseOperation {

    /**
     * Set in execute and read back in parseResult to echo the request's values in the result
     * bundle.
     */
    private int fid;
    private String url;

    @Override
    public final Bundle execute(Context c, Request request) throws DataException,
            WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);
        builder.setParamsAsBody(true);
        builder.setPost(true);

        Body body = ApiUrlBuilder.createBody(c);
        try {
            JSONObject jo = new JSONObject();
            // Kept in the field so parseResult can return the fid with the looked-up ids.
            this.fid = request.getInt("fid");
            jo.put("fid", fid);
            // The field receives the request's "url" value, separate from the endpoint url built
            // above, and is echoed unchanged in the bundle.
            this.url = request.getString("url");
            body.setData(jo);
        } catch (JSONException e) {

        }

        builder.setBody(body.toString());

        StatLog.debug("%s GetGameIdByFidOperation request: %s", "forum", body.toString());

        Response response = builder.execute();

        StatLog.debug("%s GetGameIdByFidOperation get result %s", "forum", response.content);

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        // Put before the state check, so it is present in every bundle that is returned.
        bundle.putString("url", url);
        if (result.checkResultWithoutData()) {
            try {
                // Reads "data" directly from the top-level result; a missing node throws inside
                // the try and is only logged.
                JSONObject jo = new JSONObject(result.getResult().getJSONObject("data").toString());
                // Keys go in order gameId, starUcid, fid; if a getInt fails, later keys are
                // absent, so fid is missing on any parse error.
                bundle.putInt("gameId", jo.getInt("gameId"));
                bundle.putInt("starUcid", jo.getInt("starUcid"));
                bundle.putInt("fid", fid);
            } catch (Exception e) {
               StatLog.error(e);
            }
        } else {
            // A failed check throws WrappedException, and no bundle is returned.
            throw new WrappedException();
        }

        return bundle;
    }
}
