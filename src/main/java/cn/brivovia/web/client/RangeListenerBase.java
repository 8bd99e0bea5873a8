/*
 * onScrolled is the only hook with behaviour: it forwards to onRangeChanged, the
 * ScrollPositionListener method, so a subclass can override either one.
 */
package cn.brivovia.web.client;

import cn.brivovia.library.uilib.adapter.recyclerview.ScrollPositionListener;

/**
 * Hears a WebViewWrapper: its page loads (start, finish, error) and its scrolling. Each hook does
 * nothing unless overridden; a scroll is also handed on as a range change.
 */
public class RangeListenerBase implements ScrollPositionListener {

    public void onLoadStart(String url) {
    }

    public void onLoadFinish(String url) {
    }

    public void onLoadError(String url, String message) {
    }

    /** The page scrolled to scrollY from oldScrollY. */
    public void onScrolled(int scrollY, int oldScrollY) {
        // The new scrollY arrives as from and oldScrollY as to.
        onRangeChanged(scrollY, oldScrollY);
    }

    @Override
    public void onRangeChanged(int from, int to) {
    }
}
