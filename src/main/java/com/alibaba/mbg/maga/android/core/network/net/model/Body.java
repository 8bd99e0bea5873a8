/*
 * Builds the JSON body of an API request by extending JSONObject, so each setter writes a
 * top-level key straight into the object that is serialized. One constructor parses an existing
 * JSON string; the other fills a nested client object with caller, OS, version and device fields
 * and stores it under "client". The setClientExtra methods reach into that client entry, so they
 * only work on bodies that have one. Setters overwrite any earlier value under the same key.
 */
package com.alibaba.mbg.maga.android.core.network.net.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Body.
 */
@ModelRef
public final class Body extends JSONObject {

    /**
     * Request Json Const.
     */
    public static final String CONST_ID = "id";
    public static final String CONST_PAGE = "page";
    /**
     * CONST_PAGE and CONST_PAGE_START share the value "page": the first names the top-level page
     * object, the second the start index inside it, as setPage shows.
     */
    public static final String CONST_PAGE_START = "page";
    public static final String CONST_PAGE_SIZE = "size";
    public static final String CONST_PAGE_ORDER = "order";
    public static final String CONST_ENCRYPT = "encrypt";
    public static final String CONST_DATA = "data";
    public static final String CONST_OPTION = "option";
    public static final String CONST_SIGN = "sign";
    public static final String CONST_CLIENT = "client";
    public static final String CONST_CLIENT_CALLER = "caller";
    public static final String CONST_CLIENT_OS = "os";
    public static final String CONST_CLIENT_VERSION = "ver";
    public static final String CONST_CLIENT_UUID = "uuid";
    public static final String CONST_CLIENT_UCID = "ucid";
    public static final String CONST_CLIENT_CHANNEL = "ch";
    public static final String CONST_CLIENT_TEMPLATE_VERSION = "tpl_ver";
    public static final String CONST_CLIENT_IMEI = "imei";
    public static final String CONST_CLIENT_SID = "sid";
    public static final String CONST_CLIENT_EXTRA = "ex";
    public static final String CONST_CLIENT_UTDID = "ut";
    public static final String CONST_CLIENT_API_VER = "apiVer";


    /**
     * Each Body holds its own client object, filled by the client constructor.
     */
    private JSONObject mClientObject = new JSONObject();

    /**
     * Constructor. Parses body from json string.
     *
     * @param json
     * @throws JSONException
     **/
    public Body(String json) throws JSONException {
        // Leaves mClientObject empty and unattached; setClientExtra works on this body only if the
        // parsed JSON has its own "client" object.
        super(json);
    }


    /**
     *
     * Constructor. Init client data of body.
     *
     * @param callerName Client caller.
     * @param os Client OS.
     * @param version Client version.
     * @param uuid Client UUID.
     * @param channel Client channel.
     * @param templateVersion Client template version.
     * @param imeiCode Client IMEI code.
     * @param utdId Client UTDID.
     * @param apiVersion Client API version.
     */
    public Body(String callerName, String os, String version, String uuid, String channel,
                String templateVersion, String imeiCode, String utdId, String apiVersion) throws JSONException {
        // JSONObject.put with a null value removes the key, so a null argument leaves that field
        // out of the client object.
        this.mClientObject.put(Body.CONST_CLIENT_CALLER, callerName);
        this.mClientObject.put(Body.CONST_CLIENT_OS, os);
        this.mClientObject.put(Body.CONST_CLIENT_VERSION, version);
        this.mClientObject.put(Body.CONST_CLIENT_UUID, uuid);
        this.mClientObject.put(Body.CONST_CLIENT_CHANNEL, channel);
        this.mClientObject.put(Body.CONST_CLIENT_TEMPLATE_VERSION, templateVersion);
        this.mClientObject.put(Body.CONST_CLIENT_IMEI, imeiCode);
        this.mClientObject.put(Body.CONST_CLIENT_UTDID, utdId);
        this.mClientObject.put(Body.CONST_CLIENT_API_VER, apiVersion);
        // mClientObject is stored by reference, so later setClientExtra edits change this same
        // object.
        this.put(Body.CONST_CLIENT, mClientObject);
    }

    public final void setClientExtra(final JSONObject extraObject) throws JSONException {
        // getJSONObject throws JSONException when "client" is absent, e.g. on a parsed body
        // without it.
        JSONObject client = this.getJSONObject(Body.CONST_CLIENT);
        client.put(Body.CONST_CLIENT_EXTRA, extraObject);
    }

    public final void setClientExtra(final String key, final String value) throws JSONException {
        JSONObject client = this.getJSONObject(Body.CONST_CLIENT);
        // Throws JSONException unless setClientExtra(JSONObject) has already stored an "ex"
        // object; each call adds or replaces one key in it.
        client.getJSONObject(Body.CONST_CLIENT_EXTRA).put(key, value);
    }

    public final void setId(long id) throws JSONException {
        this.put(Body.CONST_ID, id);
    }

    /**
     * 设置请求参数
     *
     * @param parameterObject
     * @throws JSONException
     */
    public final void setData(JSONObject parameterObject) throws JSONException {
        // Both setData overloads write the same "data" key, so the last call wins whatever type it
        // passes.
        this.put(Body.CONST_DATA, parameterObject);
    }

    /**
     * 设置请求参数
     *
     * @param parameterArray
     * @throws JSONException
     */
    public final void setData(JSONArray parameterArray) throws JSONException {
        this.put(Body.CONST_DATA, parameterArray);
    }

    /**
     * 设置其他请求参数
     */
    public final void setObject(String name, JSONObject object) throws JSONException {
        // name can be any key, including one of the constants above, whose entry is then replaced.
        this.put(name, object);
    }

    /**
     * 设置分页参数
     */
    public final void setPage(final int pageNumber, int pageSize, String pageOrder) throws JSONException {
        // For example setPage(2, 20, "desc") stores "page": {"page": 2, "size": 20, "order":
        // "desc"}, the same shape RequestPage.toJSONObject builds.
        JSONObject pageObject = new JSONObject();
        pageObject.put(CONST_PAGE_START, pageNumber);
        pageObject.put(CONST_PAGE_SIZE, pageSize);
        pageObject.put(CONST_PAGE_ORDER, pageOrder);
        this.put(Body.CONST_PAGE, pageObject);
    }

    public final void setPage(final JSONObject pageObject) throws JSONException {
        this.put(Body.CONST_PAGE, pageObject);
    }

    public final void setEncrypt(final String encryptString) throws JSONException {
        this.put(Body.CONST_ENCRYPT, encryptString);
    }

    public final void setOption(final JSONObject optionObject) throws JSONException {
        this.put(Body.CONST_OPTION, optionObject);
    }

}
