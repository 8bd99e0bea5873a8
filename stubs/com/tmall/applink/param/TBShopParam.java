// Stand-in for the Tmall app-link SDK's shop jump parameter (vendor code not available).
package com.tmall.applink.param;

import android.net.Uri;

public class TBShopParam extends TBBaseParam {
    private final String shopId;

    public TBShopParam(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public Uri getJumpUri() {
        return Uri.parse("tmall://page.tm/shop").buildUpon().appendQueryParameter("shopId", shopId).build();
    }
}
