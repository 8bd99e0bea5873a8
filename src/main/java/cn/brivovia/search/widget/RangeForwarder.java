/*
 * Forwards visible-range changes from a tab's content view to the factory's scroll listener.
 */
package cn.brivovia.search.widget;

import cn.brivovia.web.client.RangeListenerBase;

final class RangeForwarder
        extends RangeListenerBase {
    final TabViewFactory owner;

    RangeForwarder(TabViewFactory tabViewFactory) {
        this.owner = tabViewFactory;
    }

    @Override
    public final void onRangeChanged(int first, int last) {
        // The factory field is checked on every call, so setting the listener later takes effect.
        if (this.owner.scrollListener != null)
            this.owner.scrollListener.onRangeChanged(first, last);
    }
}
