/*
 * Defers opening a web page until a result arrives. The url is captured at construction, and on
 * any result, whatever the bundle holds, it is passed with the SingleWebPageFragment class name to
 * PullUpFilter.openFragment.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;

/**
 * Callback that ignores its result bundle and opens the captured url in the web page fragment.
 */
class PullUpWebPageListener extends IResultListener {

    final /* synthetic */ PullUpFilter filter;

    final /* synthetic */ String url;

    PullUpWebPageListener(PullUpFilter filter, String str) {
        this.filter = filter;
        this.url = str;
    }

    @Override
    public void onResult(Bundle bundle) {
        PullUpFilter.openFragment(SingleWebPageFragment.class.getName(), this.url);
    }
}
