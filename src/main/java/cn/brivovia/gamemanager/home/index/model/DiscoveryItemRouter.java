/*
 * Static helper that navigates to a discovery entry's url, either directly or from the login
 * result listener once the login reports success.
 */
package cn.brivovia.gamemanager.home.index.model;

import android.os.Bundle;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.home.index.model.pojo.DiscoveryItemModel;
import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Opens the page of an entry of the Me tab's discovery grid.
 */
public final class DiscoveryItemRouter {

    private DiscoveryItemRouter() {
    }

    public static void route(DiscoveryItemModel item) {
        PageRouter.navigate(item.getUrl());
    }

    /** Routes the entry once the login it asked for has succeeded. */
    public static final class LoginRouteListener extends IResultListener {
        private final DiscoveryItemModel item;

        public LoginRouteListener(DiscoveryItemModel item) {
            this.item = item;
        }

        @Override
        public void onResult(Bundle bundle) {
            // A null bundle, or a false or missing result flag, means there was no login, so
            // nothing opens.
            if (bundle != null && bundle.getBoolean("result")) {
                route(item);
            }
        }
    }
}
