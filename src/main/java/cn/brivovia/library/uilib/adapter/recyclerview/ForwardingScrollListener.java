/*
 * Relays scroll events from the inner RecyclerView to the owner's scrollListener field. The field
 * is read anew on each event, so a listener set or cleared later takes effect at once; while the
 * field is null the event is dropped.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;

final class ForwardingScrollListener extends RecyclerView.OnScrollListener {

    final NGStateRecyclerView owner;

    ForwardingScrollListener(NGStateRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }
}
