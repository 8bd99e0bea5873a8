/*
 * Posts a forum action identified by fid, tid and aid and reports whether the server says it
 * succeeded. execute copies the three request ints into the body data. parseResult throws
 * DataException with the server's message and code when checkResult fails. Otherwise it reads the
 * data's "result" value and stores true only when it equals 1.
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

public final class ForumActionOperation extends BaseOperation {

    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);
        builder.setParamsAsBody(true);
        builder.setPost(true);

        //如果后台没报错，返回数据格式：{"result":1}
        JSONObject data = new JSONObject();

        Body body = ApiUrlBuilder.createBody(c);
        try {
            // If any put throws JSONException, setData is skipped and the body is sent without the
            // ids.
            data.put("fid", request.getInt("fid"));
            data.put("tid", request.getInt("tid"));
            data.put("aid", request.getInt("aid"));
            body.setData(data);

        } catch (JSONException e) {
            StatLog.error(e);
        }

        builder.setBody(body.toString());

        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException, WrappedException {
        Bundle bundle = new Bundle();
        if (!result.checkResult()) {
            // Unlike the parse failure below, this exception keeps the server's state message and
            // code.
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        try {
            JSONObject data = new JSONObject(result.getData().toString());
            // A missing "result" defaults to 0, so {} and {"result":2} both give false.
            boolean actionResult = data.optInt("result", 0) == 1;
            bundle.putBoolean("result", actionResult);

        } catch (Exception e) {
            throw new WrappedException();
        }
        return bundle;
    }
}
