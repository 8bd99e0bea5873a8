/*
 * Handles replies to the theme list request of the all-forums fragment and keeps its model, state
 * view and load-more footer in step. Both callbacks act only while the fragment is added with an
 * activity, and only for request type 12029. Each first shows the refresh tip if a pull refresh is
 * running. requestMode decides how a page of threads lands in the model: it is replaced, treated
 * as a first page, or appended. Every handled path ends by stopping the refresh and telling
 * loadMoreContainer whether the page was empty and whether more data exists.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.UrlList;

import java.util.ArrayList;

final class ThemeFlowRequestListener implements RequestManager.ResultCallback {

    final ThemeFlowAllForums f;
    /**
     * Mode 1 clears the model before filling it. Mode 2 counts as a first load while the model has
     * no pageInfo. Any other mode relies on the reply's page number.
     */
    final int requestMode;

    ThemeFlowRequestListener(ThemeFlowAllForums f, int requestMode) {
        this.f = f;
        this.requestMode = requestMode;
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errCode, int subErrCode, String msg) {
        if (this.f.isAdded() && this.f.getActivity() != null) {
            if (this.f.refreshing && this.f.refreshTip != null) {
                this.f.refreshTip.show(true);
            }
            switch (request.getRequestType()) {
                case 12029:
                    // A failed load-more request skips the state view and the toast; it only stops
                    // the refresh and closes the footer.
                    if (!request.getBoolean("bundle_key_load_more")) {
                        if (this.f.adapterHelper != null) {
                            NGStateView stateView = this.f.adapterHelper.getStateView();
                            if (stateView != null) {
                                // permission denied codes
                                if (errCode == 5001203 || errCode == 5001207) {
                                    stateView.setErrorType(NGStateView.ErrorType.TYPE_WITH_SUBTITLE);
                                    stateView.setTipText(this.f.getString(R.string.no_permission_visit));
                                } else {
                                    // showError receives true only when no network is detected.
                                    stateView.showError(NetworkTypeDetector.detectNetworkType(
                                            BrivoViaClientApplication.getInstance()) == NetworkType.UNAVAILABLE);
                                }
                            }
                        }
                        // The toast appears only when an earlier page was loaded; on a first load,
                        // the state view alone reports the error.
                        if (this.f.model.pageInfo != null) {
                            SizeFormatter.showToast(R.string.refresh_error);
                        }
                        if (this.f.pageTracker != null) {
                            this.f.pageTracker.track("refresh_show_toast");
                        }
                    }
                    this.f.stopRefreshing();
                    this.f.loadMoreContainer.loadMoreFinish(false, this.f.hasMoreData());
                    this.f.updateView();
                    break;
            }
        }
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (this.f.isAdded() && this.f.getActivity() != null) {
            // tipShown records whether the refresh tip was shown, which later shortens the unread
            // tip.
            boolean tipShown = false;
            if (this.f.refreshing && this.f.refreshTip != null) {
                this.f.refreshTip.show(true);
                tipShown = true;
            }
            switch (request.getRequestType()) {
                case 12029:
                    if (this.f.adapterHelper != null) {
                        // The state view and footer are reset before the payload is read, even
                        // when threadList is missing.
                        this.f.adapterHelper.onLoadComplete();
                        if (this.f.loadMoreContainer != null) {
                            this.f.loadMoreContainer.reset();
                        }
                    }
                    ArrayList list = resultData.getParcelableArrayList("threadList");
                    PageInfo pageInfo = (PageInfo) resultData.getParcelable("page");
                    boolean isEmpty;
                    // A missing threadList leaves the model untouched and reports the page as not
                    // empty to loadMoreFinish.
                    if (list != null) {
                        this.f.model.urlList = (UrlList) resultData.getParcelable("urlList");
                        this.f.model.forum = (Forum) resultData.getParcelable("forum");
                        this.f.model.types = resultData.getParcelableArrayList("typeList");
                        isEmpty = list.size() == 0;
                        if (this.requestMode == 1) {
                            // pageTracker is reset only on a full reload whose reply came with
                            // page info.
                            if (!(this.f.pageTracker == null || pageInfo == null)) {
                                this.f.pageTracker.reset();
                            }
                            this.f.model.clearData();
                            this.f.model.updateData(list, this.f.model.urlList, this.f.model.forum, this.f.model.pageNumber);
                        } else if ((this.requestMode == 2 && this.f.model.pageInfo == null) || (pageInfo != null && 1 == pageInfo.currPage)) {
                            boolean isAllType;
                            if (this.f.typeView != null) {
                                isAllType = this.f.typeView.getText().toString().equals(
                                        BrivoViaClientApplication.getInstance().getString(R.string.forum_type_all));
                            } else {
                                isAllType = true;
                            }
                            if (isEmpty) {
                                if (isAllType) {
                                    this.f.stateView.setState(NGStateView.ContentState.EMPTY);
                                    this.f.stateView.setTipText(BrivoViaClientApplication.getInstance().getString(R.string.forum_no_any_recommend_theme));
                                } else {
                                    SizeFormatter.showToast(R.string.forum_type_no_theme);
                                }
                            } else {
                                this.f.model.updateData(list, this.f.model.urlList, this.f.model.forum, this.f.model.pageNumber);
                            }
                        } else {
                            // Any other page, such as currPage 2 in mode 2, is appended to the
                            // themes already in the model.
                            this.f.model.appendThemes(list);
                        }
                        // pageInfo is stored only after the branch above, so the first-page test
                        // reads the previous page's info.
                        this.f.model.pageInfo = pageInfo;
                        this.f.updateView();
                        // unRead defaults to -1 when absent, so no tip is shown. A positive count
                        // shows the tip with 3000 after a shown refresh tip and 5000 otherwise.
                        int unreadNum = resultData.getInt("unRead", -1);
                        if (unreadNum > 0) {
                            if (tipShown) {
                                this.f.showTip(this.f.getString(R.string.forum_refresh_tips, Integer.valueOf(unreadNum)), 3000);
                            } else {
                                this.f.showTip(this.f.getString(R.string.forum_refresh_tips, Integer.valueOf(unreadNum)), 5000);
                            }
                        }
                        this.f.updateHeader();
                    } else {
                        isEmpty = false;
                    }
                    this.f.stopRefreshing();
                    this.f.loadMoreContainer.loadMoreFinish(isEmpty, this.f.hasMoreData());
                    break;
            }
        }
    }
}
