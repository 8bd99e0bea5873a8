/*
 * Asks the server for data package details for the given install paths and returns them as a list
 * of PkgData. execute sends the request's "datapkgInstallPaths" string as a form parameter in a
 * POST body, not as JSON data inside a Body object. parseResult reads the "datapkgApkpkgs" array
 * from the top-level result object and parses each element. It always returns a bundle with
 * "data_package_infos", possibly empty.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.PkgData;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.RequestMethod;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetDataPackageListOperation extends BaseOperation {

    @Override
    public final Bundle execute(Context c, Request request) throws DataException,
            WrappedException {

        String url = ApiUrlBuilder.buildUrl(c, request.getRequestPath());

        // The paths are appended to the format text and "Pkg#" fills the %s tag.
        StatLog.debug("%s execute pkg path : " + request.getString("datapkgInstallPaths"), "Pkg#");

        HashMap<String, String> params = new HashMap<String, String>(0);
        params.put("datapkgInstallPaths", request.getString("datapkgInstallPaths"));

        RequestBuilder builder = new RequestBuilder(c, url, request);
        // Turns off JSON posting so the params map is sent as a form-style body.
        builder.setPostJson(false);
        builder.setParamsAsBody(true);
        builder.setParams(params);
        builder.setMethod(RequestMethod.POST);

        Response res = builder.execute();

        StatLog.debug("%s execute result body : " + res.content, "Pkg#");

        return handleResponse(request, res.content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        ArrayList<PkgData> packetList = new ArrayList<PkgData>(0);


        try {
            // Reads the top-level result object, not the data node used by most sibling
            // operations.
            JSONObject resultObj = result.getResult();
            if (resultObj != null) {
                // getJSONArray throws JSONException when the key is missing or not an array; the
                // handler below then leaves the list empty.
                JSONArray jsonArray = resultObj.getJSONArray("datapkgApkpkgs");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // If an element fails to parse, the loop stops and packages parsed before
                        // it stay in the list.
                        PkgData packet = PkgData.parse((JSONObject) jsonArray.get(i));
                        packetList.add(packet);
                    }
                }
            }
        } catch (JSONException e) {
           StatLog.error(e);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data_package_infos", packetList);
        return bundle;
    }
}
