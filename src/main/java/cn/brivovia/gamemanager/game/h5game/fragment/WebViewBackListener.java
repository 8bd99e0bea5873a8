/*
 * Forwards back presses from the fragment wrapper to the web fragment's handleBackPressed, so the
 * web fragment decides what back does.
 */
package cn.brivovia.gamemanager.game.h5game.fragment;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;

final class WebViewBackListener implements BaseFragmentWrapper.OnBackPressedListener {
    final H5GameWebViewFragment webFragment;

    WebViewBackListener(H5GameWebViewFragment h5GameWebViewFragment) {
        this.webFragment = h5GameWebViewFragment;
    }

    @Override // cn.brivovia.framework.adapter.BaseFragmentWrapper.OnBackPressedListener
    public final void onBackPressed() {
        this.webFragment.handleBackPressed();
    }
}
