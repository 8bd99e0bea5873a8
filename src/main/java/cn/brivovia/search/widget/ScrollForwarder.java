/*
 * Forwards visible-range changes from the game result list to the factory's scroll listener.
 */
package cn.brivovia.search.widget;

import cn.brivovia.library.uilib.adapter.recyclerview.ScrollPositionListener;

final class ScrollForwarder
        implements ScrollPositionListener {
    final TabViewFactory factory;

    ScrollForwarder(TabViewFactory tabViewFactory) {
        this.factory = tabViewFactory;
    }

    @Override
    public final void onRangeChanged(int first, int last) {
        // The listener is read on each call, so one assigned after the view was created is still
        // reached.
        if (this.factory.scrollListener != null)
            this.factory.scrollListener.onRangeChanged(first, last);
    }
}
