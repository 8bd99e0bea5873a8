package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

class PullUpImHomeListener extends IResultListener {

    final /* synthetic */ PullUpFilter this$0;

    final /* synthetic */ Bundle val$fragmentBundle;

    PullUpImHomeListener(PullUpFilter this$0, Bundle bundle) {
        this.this$0 = this$0;
        this.val$fragmentBundle = bundle;
    }

    /**
     * Starts the IM home fragment with the bundle captured at construction; the result bundle
     * passed in is ignored.
     */
    @Override
    public void onResult(Bundle bundle) {
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.im.biz.home.IMHomeFragment", this.val$fragmentBundle);
    }
}
