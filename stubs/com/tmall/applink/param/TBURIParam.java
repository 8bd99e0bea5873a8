// Stand-in for the Tmall app-link SDK's URI jump parameter (vendor code not available).
package com.tmall.applink.param;

import android.net.Uri;

public class TBURIParam extends TBBaseParam {
    private final String uri;

    public TBURIParam(String uri) {
        this.uri = uri;
    }

    @Override
    public Uri getJumpUri() {
        return Uri.parse(uri);
    }
}
