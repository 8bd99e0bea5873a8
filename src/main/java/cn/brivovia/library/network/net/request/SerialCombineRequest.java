/*
 * Builds a combined request that bundles several sub-requests and asks for them to run in serial
 * mode. Configuration runs on top of the base class. Caching is switched off and the request is
 * flagged as carrying user info. send() submits it with a CombineCallback bound to this instance.
 */
package cn.brivovia.library.network.net.request;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.library.network.net.widget.CombineRequestInfo;

public final class SerialCombineRequest extends CombineRequestTask {
    public SerialCombineRequest(int i, CombineRequest... items) {
        super(1, items);
    }

    @Override
    protected final void configRequest(Request request) {
        super.configRequest(request);
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        // Listeners read this flag back from the request. UserCenterSyncListener acts only when it
        // is true, and TaskRewardListener skips its user-info resync when it is set.
        request.put("is_contains_user_info", true);
    }

    @Override
    protected final void configureCombine(CombineRequestInfo combineRequestInfo) {
        super.configureCombine(combineRequestInfo);
        // Written after the superclass call, so this is the mode left on the info.
        combineRequestInfo.combineMode = "serial";
    }

    public final void send() {
        super.request(new CombineCallback(this));
    }

    @Override
    protected final Bundle parseResult(Result result) {
        return null;
    }
}
