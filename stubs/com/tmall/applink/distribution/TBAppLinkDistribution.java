// Stand-in for the Tmall app-link SDK's jump dispatcher (vendor code not available): opens the
// parameter's page in an installed app that handles it, and reports false when none does.
package com.tmall.applink.distribution;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tmall.applink.param.TBBaseParam;

public final class TBAppLinkDistribution {
    public static boolean invoke(Context context, TBBaseParam param, String backUrl) {
        Uri uri = param.getJumpUri();
        if (backUrl != null) {
            uri = uri.buildUpon().appendQueryParameter("backURL", backUrl).build();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
