/*
 * Fetches TrumpetInfo for a guild. execute sends guildId in a compressed, encrypted body, and
 * parseResult builds a single TrumpetInfo from the reply data. That one object, not a list, is
 * stored as a Parcelable under "dataList". A failed result raises DataException with the server's
 * state message and code.
 */
package cn.brivovia.modules.guild.model.management.speaker;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.modules.guild.model.management.speaker.pojo.TrumpetInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取喇叭配置数据
 */
public final class GetTrumpetInfoRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        // A JSONException is caught and ignored, leaving the body without its data object; the
        // request is still sent.
        try {
            data.put("guildId", request.getLong("guildId"));
            body.setData(data);

        } catch (JSONException e) {
        }
        builder.setBody(body.toString());

        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        Bundle data = new Bundle();

        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }

        // The cast means a successful reply must carry a JSONObject as its data; the object is
        // handed whole to TrumpetInfo.buildDataList.
        JSONObject localResultObject = (JSONObject) result.getData();
        TrumpetInfo info = TrumpetInfo.buildDataList(localResultObject);
        // When buildDataList returns null, the Bundle comes back empty.
        if (info != null)
            data.putParcelable("dataList", info);

        return data;
    }
}
