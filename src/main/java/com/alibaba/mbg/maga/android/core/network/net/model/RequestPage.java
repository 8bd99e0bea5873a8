/*
 * Holds paging parameters and turns them into the page object a request body carries, using the
 * keys page, size and order that match Body's constants. A null order leaves the order key out,
 * because JSONObject.put removes a key given null.
 */
package com.alibaba.mbg.maga.android.core.network.net.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Page.
 */
@ModelRef
public class RequestPage {

    public int pageSize;
    public int startPage;
    public String order;

    public RequestPage(int pageSize, int startPage, String order) {
        this.pageSize = pageSize;
        this.startPage = startPage;
        this.order = order;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", startPage);
            jsonObject.put("size", pageSize);
            jsonObject.put("order", order);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
