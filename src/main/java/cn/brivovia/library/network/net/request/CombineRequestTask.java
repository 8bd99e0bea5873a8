/*
 * Sends several API calls as one. configRequest points the request at the combine path and stores
 * a CombineRequestInfo that lists the given items under "server_request_info". execute hands the
 * request to a new anonymous CombineOperation, whose buildResult is routed back to this task's
 * parseResult. Subclasses therefore only read the combined reply, and may change how the server
 * runs the calls through configureCombine.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.CombineOperation;
import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.library.network.net.widget.CombineRequestInfo;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Several API calls sent as one combined POST; the reply holds each call's result under its alias.
 * Subclasses read the combined reply in parseResult.
 */
public abstract class CombineRequestTask extends NetworkRequestTask {

    // the combined calls go to one path; the server runs each call the body lists
    public static final String COMBINE_PATH = "/api/client.combine.request";

    /**
     * Set on the request by configRequest; it is 0 when the constructor that takes only items is
     * used.
     */
    private final int requestType;
    /**
     * The array passed in is kept; configRequest copies it into a new ArrayList, so later changes
     * to that list do not reach this array.
     */
    private final CombineRequest[] items;

    public CombineRequestTask(int requestType, CombineRequest... items) {
        this.requestType = requestType;
        this.items = items;
    }

    /**
     * Same as the first constructor, with the arguments in the other order.
     */
    public CombineRequestTask(CombineRequest[] items, int requestType) {
        this(requestType, items);
    }

    public CombineRequestTask(CombineRequest... items) {
        this(0, items);
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestType(requestType);
        request.setRequestPath(COMBINE_PATH);
        CombineRequestInfo combineRequestInfo = new CombineRequestInfo();
        combineRequestInfo.combineRequestInfos = new ArrayList<>(Arrays.asList(items));
        // Runs after the list is filled, so a subclass sees every item and may change the info
        // before it is stored in the request.
        configureCombine(combineRequestInfo);
        request.put("server_request_info", combineRequestInfo);
    }

    /**
     * Sets how the server runs the calls (in parallel unless a subclass says otherwise).
     */
    protected void configureCombine(CombineRequestInfo combineRequestInfo) {
    }

    @Override
    protected abstract Bundle parseResult(Result result) throws WrappedException;

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        // Result building is delegated back to this task, so the subclass's parseResult reads the
        // combined reply; a new CombineOperation is created for each execute call.
        return new CombineOperation() {
            @Override
            public Bundle buildResult(Result result) throws WrappedException {
                return CombineRequestTask.this.parseResult(result);
            }
        }.execute(context, request);
    }
}
