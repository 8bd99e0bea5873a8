/*
 * Uploads a file as a multipart request. execute resolves the request's URI to a local path to
 * record its size, builds a JSON params part describing the upload and a file part pointing at the
 * URI, and posts both. The response text goes to the inherited handleResponse. parseResult throws
 * on a failed state; otherwise it reads url and thumbnailsUrl from the data into an UploadResult
 * stored under result_info.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.RequestPart;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.widget.RequestResult;
import cn.brivovia.library.network.net.widget.UploadResult;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.UriUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件
 *
 */
public final class UploadFileOperation extends BaseOperation {

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();

        // requestResult is filled before the success check, but on failure only the exception
        // message carries the code and message out.
        UploadResult uploadResult = new UploadResult();
        RequestResult requestResult = new RequestResult();
        requestResult.code = result.getStateCode();
        requestResult.msg = result.getStateMsg();
        uploadResult.requestResult = requestResult;
        if (!result.checkResult()) {
            throw new WrappedException("upload file exception, code:" + requestResult.code + " , msg:" + requestResult.msg);
        }
        try {
            // The data is converted to text and parsed again, so it must serialise to a JSON
            // object; anything else becomes a WrappedException.
            JSONObject jsonObject = new JSONObject(result.getData().toString());
            // Missing url or thumbnailsUrl keys do not throw, because optString is used.
            uploadResult.url = jsonObject.optString("url");
            uploadResult.thumbnailsUrl = jsonObject.optString("thumbnailsUrl");
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        bundle.putParcelable("result_info", uploadResult);
        return bundle;
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        Uri uri = (Uri) request.getParcelable("request_param_uri");
        String path = UriUtil.getPath(context, uri);
        // Stays 0 when the URI resolves to no path; File.length also returns 0 for a file that
        // does not exist.
        long fileLength = 0;
        if (!TextUtils.isEmpty(path)) {
            fileLength = new File(path).length();
        }
        // Written into the request itself, so the size travels with it to RequestBuilder.
        request.put("file_length", fileLength);
        try {
            JSONObject jsonObject = new JSONObject();
            Body body = ApiUrlBuilder.createBody(context);
            jsonObject.put("type", request.getInt("type"));
            // For example, a width of 640 and a height of 480 give the size "640x480".
            jsonObject.put("size", request.getInt("width") + "x" + request.getInt("height"));
            // fileType 1 adds zoom and suffix; any other value leaves them out.
            if (request.getInt("fileType") == 1) {
                jsonObject.put("zoom", request.getString("zoom"));
                jsonObject.put("suffix", request.getString("suffix"));
            }
            body.setData(jsonObject);
            String urlPath = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
            RequestBuilder builder = new RequestBuilder(context, urlPath, request);
            builder.setPostJson(true);
            builder.setJsonResult(true);
            HashMap<String, RequestPart> parts = new HashMap<String, RequestPart>();
            RequestPart paramsRequestPart = new RequestPart();
            // The JSON body travels as a text part named params, next to the file part named file.
            paramsRequestPart.value = body.toString();
            parts.put("params", paramsRequestPart);
            RequestPart filePart = new RequestPart();
            filePart.fileUri = uri;
            parts.put("file", filePart);
            builder.setParts(parts);
            // executeMultipart sends the parts as a multipart body instead of the plain body used
            // by execute.
            Response response = builder.executeMultipart();
            return handleResponse(request, response.content);
        } catch (JSONException e) {
            // A JSON building error aborts the upload, unlike the operations that only log such
            // errors.
            StatLog.debug(e);
            throw new WrappedException(e);
        }
    }
}
