/*
 * Click handler for the load-more footer's error view: when a listener is present it switches the
 * footer to loading and then requests the next page; with none, a click does nothing.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.loadmore;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

    final LoadMoreListener listener;
    final LoadMoreView owner;

    LoadMoreClickListener(LoadMoreView owner, LoadMoreListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    final public void onClick(View v) {
        if (listener != null) {
            owner.showLoading();
            listener.onLoadMore();
        }
    }
}
