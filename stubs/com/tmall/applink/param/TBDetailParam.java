// Stand-in for the Tmall app-link SDK's item detail jump parameter (vendor code not available).
package com.tmall.applink.param;

import android.net.Uri;

public class TBDetailParam extends TBBaseParam {
    private final String itemId;

    public TBDetailParam(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public Uri getJumpUri() {
        return Uri.parse("tmall://page.tm/itemDetail").buildUpon().appendQueryParameter("id", itemId).build();
    }
}
