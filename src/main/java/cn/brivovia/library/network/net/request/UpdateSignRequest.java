/*
 * Updates the user's signature text with a compressed POST. configRequest stores the text on the
 * Request under "sign", allows retries and turns off memory caching. execute reads it back from
 * the Request, wraps it in the client body and hands the reply content to handleResponse.
 * parseResult turns a failing Result into an exception and a passing one into a Bundle.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

public final class UpdateSignRequest extends NetworkRequestTask {
    private String sign;

    public UpdateSignRequest(String sign) {
        this.sign = sign;
    }

    @Override
    protected final Bundle parseResult(Result resultPojo) throws DataException {
        // A failed check becomes a DataException carrying the server message and code, so no
        // Bundle is returned.
        if (!resultPojo.checkResult()) {
            throw new DataException(resultPojo.getStateMsg(), resultPojo.getStateCode());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("code", resultPojo.getStateCode());
        bundle.putString("msg", resultPojo.getStateMsg());
        Object data = resultPojo.getData();
        // "sign" is set only when the reply has data, as that data's string form.
        if (data != null) {
            bundle.putString("sign", data.toString());
        }
        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.basic.updateSign");
        request.setMemoryCacheEnabled(false);
        request.setRetryTime(3);
        // execute takes the text from the Request by this key rather than from the field, so both
        // places must use the same key name.
        request.put("sign", this.sign);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        String url = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setPost(true);
        // Read back from the Request, so this is the value configRequest stored.
        String string = request.getString("sign");
        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        try {
            data.put("sign", string);
            // With no client body the builder is given no body, yet the request is still executed
            // below.
            if (body != null) {
                body.setData(data);
                requestBuilder.setBody(body.toString());
            }
        } catch (Exception e) {
            StatLog.logExceptionWithTag("UserInfoEditSignRequestTask#execute", e);
        }
        return handleResponse(request, requestBuilder.execute().content);
    }
}
