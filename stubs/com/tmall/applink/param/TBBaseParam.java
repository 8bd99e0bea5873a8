// Stand-in for the Tmall app-link SDK's jump parameter base (vendor code not available): each
// parameter names the page of the Tmall app it opens.
package com.tmall.applink.param;

import android.net.Uri;

public abstract class TBBaseParam {
    public abstract Uri getJumpUri();
}
