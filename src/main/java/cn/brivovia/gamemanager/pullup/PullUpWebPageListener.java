package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;

/**
 * Callback that ignores its result bundle and opens the captured url in the web page fragment.
 */
class PullUpWebPageListener extends IResultListener {

    final /* synthetic */ PullUpFilter this$0;

    final /* synthetic */ String val$url;

    PullUpWebPageListener(PullUpFilter this$0, String str) {
        this.this$0 = this$0;
        this.val$url = str;
    }

    @Override
    public void onResult(Bundle bundle) {
        PullUpFilter.openFragment(SingleWebPageFragment.class.getName(), this.val$url);
    }
}
