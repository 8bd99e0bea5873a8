/*
 * Runs when the list asks for more visitors and either requests the next page or just refreshes
 * the footer.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.view.View;

import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.sns.user.homepage.model.request.GuestListRequest;

final class LoadMoreClickListener implements View.OnClickListener {
    final GuestListFragment fragment;

    LoadMoreClickListener(GuestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A request goes out only when isLoading is false and currPage < totalPage. With currPage
        // 1, totalPage 3 and nextPage 2, it asks for page 2 with GuestListRequest.PAGE_SIZE rows.
        if (!this.fragment.isLoading)
            if (this.fragment.currPage < this.fragment.totalPage) {
                RequestManager.getInstance().sendRequest(new GuestListRequest(this.fragment.nextPage, GuestListRequest.PAGE_SIZE), new GuestListRequestListener(this.fragment));
            } else
                this.fragment.updateLoadState();
        else
            this.fragment.updateLoadState();
    }
}
