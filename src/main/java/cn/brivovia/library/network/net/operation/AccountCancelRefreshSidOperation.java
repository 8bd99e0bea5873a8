/*
 * Handles a request by broadcasting the cancel-refresh-sid message through the event center
 * environment with no payload, without sending anything over the network.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.service.RequestService;

/**
 * 通知取消刷新sid
 *
 */
public final class AccountCancelRefreshSidOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        EventCenter.getInstance().getEnvironment().sendMessage("msg_account_cancel_refresh_sid", null);
        // Returns an empty bundle, never null, so the caller still gets a result object.
        return new Bundle();
    }

}
