/*
 * Result handler for one page request of the player image list, built with a refresh flag. A good
 * page is appended to the adapter and to playerImgList and moves nextPage forward. Missing data or
 * an error shows the full ERROR state only when nothing is on screen yet; otherwise it keeps the
 * content and shows the adapter's load-more error. Nothing is touched once the fragment is
 * detached.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

final class ImageListRequestCallback implements RequestManager.ResultCallback {

    final boolean refresh;
    final PlayerImageListFragment fragment;


    ImageListRequestCallback(PlayerImageListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (this.fragment.isAdded()) {
            // pageInfo is overwritten before it is checked, so an incomplete response leaves the
            // fragment's pageInfo null.
            this.fragment.pageInfo = ((PageInfo) resultData.getParcelable("page"));
            ArrayList list = resultData.getParcelableArrayList("list");
            // A missing page or list with no content yet gives ERROR. With content already shown,
            // the items stay and only the load-more footer reports the error.
            if ((this.fragment.pageInfo == null) || (list == null)) {
                if (!this.fragment.hasContent) {
                    this.fragment.setViewState(NGStateView.ContentState.ERROR);
                    return;
                }
                this.fragment.setViewState(NGStateView.ContentState.CONTENT);
                this.fragment.adapter.showLoadMoreError();
                return;
            }
            // Total 0 on a refresh gives the empty state, or with existing content an empty
            // append, the same call made on the last page. With refresh false, total 0 falls
            // through to a normal append.
            if ((this.fragment.pageInfo.total == 0) && (this.refresh)) {
                if (!this.fragment.hasContent) {
                    this.fragment.showEmptyState();
                    return;
                }
                this.fragment.setViewState(NGStateView.ContentState.CONTENT);
                this.fragment.adapter.appendData(new ArrayList());
                return;
            }
            this.fragment.setViewState(NGStateView.ContentState.CONTENT);
            this.fragment.adapter.appendData(list);
            // playerImgList collects the same items given to the adapter; ImageItemClickListener
            // later hands it to the gallery.
            this.fragment.playerImgList.addAll(list);
            // nextPage comes from the response, so the next onLoadMore or retry asks for the
            // following page.
            this.fragment.nextPage = this.fragment.pageInfo.nextPage;
            // On the last page an extra empty append follows the real data.
            if (PlayerImageListFragment.isLastPage(this.fragment, this.fragment.pageInfo)) {
                this.fragment.adapter.appendData(new ArrayList());
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int bizErrCode, int netErrCode, String msgDesc) {
        // Only a refresh with no content shows ERROR. Every other error keeps the content and
        // shows the load-more error.
        if (this.fragment.isAdded()) {
            if (this.refresh) {
                if (!this.fragment.hasContent) {
                    this.fragment.setViewState(NGStateView.ContentState.ERROR);
                    return;
                }
                this.fragment.setViewState(NGStateView.ContentState.CONTENT);
                this.fragment.adapter.showLoadMoreError();
                return;
            }
            this.fragment.setViewState(NGStateView.ContentState.CONTENT);
            this.fragment.adapter.showLoadMoreError();
        }
    }
}
