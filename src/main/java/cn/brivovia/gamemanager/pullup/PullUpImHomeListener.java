/*
 * Defers opening the IM home until a result comes back; the bundle captured when the listener is
 * built is the one passed to startFragment.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

class PullUpImHomeListener extends IResultListener {

    final /* synthetic */ PullUpFilter filter;

    final /* synthetic */ Bundle fragmentBundle;

    PullUpImHomeListener(PullUpFilter filter, Bundle bundle) {
        this.filter = filter;
        this.fragmentBundle = bundle;
    }

    /**
     * Starts the IM home fragment with the bundle captured at construction; the result bundle
     * passed in is ignored.
     */
    @Override
    public void onResult(Bundle bundle) {
        // The fragment is named by a string, so the compiler does not check that the class exists.
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.im.biz.home.IMHomeFragment", this.fragmentBundle);
    }
}
