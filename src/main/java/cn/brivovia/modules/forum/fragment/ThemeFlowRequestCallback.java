/*
 * Handles the results of a theme flow fragment's requests, acting only on request type 12004 and
 * only while the fragment is added and has an activity. On success it ends any pull-to-refresh and
 * copies the url list, forum and types from the result bundle into the fragment's model. It then
 * records the forum as recently visited, saves a visit record, and either appends a later page or
 * replaces the list. On error it shows a permission, network or generic error for requests that
 * are not load-more. Both paths stop refreshing and tell the load-more container whether more data
 * remains.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.forum.helper.RecentForumVisits;
import cn.brivovia.modules.forum.model.dao.ForumVisitDao;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.ForumVisitRecord;
import cn.brivovia.modules.forum.model.pojo.Type;
import cn.brivovia.modules.forum.model.pojo.UrlList;

import java.util.ArrayList;

final class ThemeFlowRequestCallback implements RequestManager.ResultCallback {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowRequestCallback(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override
    // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        ArrayList parcelableArrayList;
        boolean isEmpty;
        // Results that arrive after the fragment is detached are dropped, so no views or resources
        // of a detached fragment are touched.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            // refreshComplete is called only while a pull-to-refresh is running, that is while the
            // PtrHandler has set refreshing.
            if (this.fragment.refreshing && this.fragment.refreshLayout != null) {
                this.fragment.refreshLayout.refreshComplete();
            }
            // dataLoaded is set for every request type, before the type is checked.
            this.fragment.dataLoaded = true;
            // Only request type 12004 is handled; any other type returns after the refresh and
            // dataLoaded steps.
            switch (request.getRequestType()) {
                case 12004:
                    // The refresh tip is hidden only when an adapter helper exists.
                    if (this.fragment.adapterHelper != null) {
                        this.fragment.adapterHelper.onLoadComplete();
                        if (this.fragment.refreshTip != null) {
                            this.fragment.refreshTip.hide();
                        }
                    }
                    // A missing threadList skips every model update, and isEmpty is then false, so
                    // loadMoreFinish is not told the page was empty.
                    parcelableArrayList = bundle.getParcelableArrayList("threadList");
                    PageInfo pageInfo = (PageInfo) bundle.getParcelable("page");
                    if (parcelableArrayList != null) {
                        this.fragment.onThemesLoaded();
                        this.fragment.model.urlList = (UrlList) bundle.getParcelable("urlList");
                        this.fragment.model.forum = (Forum) bundle.getParcelable("forum");
                        // forum is read without a null check, so a result that has a threadList
                        // must also carry a forum.
                        this.fragment.model.fid = this.fragment.model.forum.fid;
                        // typeList is iterated without a null check, so it must come with every
                        // threadList result.
                        ArrayList<Type> typeList = bundle.getParcelableArrayList("typeList");
                        ArrayList<Type> otherTypes = new ArrayList<>();
                        // Featured (id 1) and official (id 4) types get their own tabs; the rest go to the type list
                        for (Type type : typeList) {
                            if (type.id == 1) {
                                this.fragment.featuredTypeView.setTag(type);
                                // The tag is refreshed on every load, but the block_show stat
                                // fires only when the tab goes from hidden to visible.
                                if (this.fragment.featuredTypeView.getVisibility() != View.VISIBLE) {
                                    this.fragment.featuredTypeView.setVisibility(View.VISIBLE);
                                    ThemeFlowBaseFragment.trackStat(this.fragment, "block_show", "tzfl_jh");
                                }
                            } else if (type.id == 4) {
                                this.fragment.officialTypeView.setTag(type);
                                if (this.fragment.officialTypeView.getVisibility() != View.VISIBLE) {
                                    this.fragment.officialTypeView.setVisibility(View.VISIBLE);
                                    ThemeFlowBaseFragment.trackStat(this.fragment, "block_show", "tzfl_gf");
                                }
                            } else {
                                otherTypes.add(type);
                            }
                        }
                        // model.types holds only the types without their own tab, so ids 1 and 4
                        // never appear in it.
                        this.fragment.model.types = otherTypes;
                        // Recent visits are updated only for a positive forum id.
                        if (this.fragment.model.fid > 0) {
                            RecentForumVisits recentVisits = RecentForumVisits.getInstance();
                            String fidString = String.valueOf(this.fragment.model.fid);
                            if (!TextUtils.isEmpty(fidString)) {
                                // The fid is removed before it is added, so a repeat visit adds it
                                // again as the newest entry instead of a duplicate.
                                if (recentVisits.visitedFids.contains(fidString)) {
                                    recentVisits.visitedFids.remove(fidString);
                                }
                                recentVisits.visitedFids.add(fidString);
                                // The collection's string form is saved under forum_visit_fids
                                // only when it is non-empty, but the recently_viewed_forum
                                // notification is sent either way.
                                String visitedFids = recentVisits.toString();
                                if (!TextUtils.isEmpty(visitedFids)) {
                                    AppComponents.AppEnvironment.getInstance().getPreferences().putString("forum_visit_fids", visitedFids);
                                }
                                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("recently_viewed_forum"));
                            }
                        }
                        // The forum id replaces the stat info's extra, so later stats carry it.
                        // This is skipped when there is no stat info or the fid is not positive.
                        StatInfo statInfo = this.fragment.model.getStatInfo();
                        if (!(statInfo == null || this.fragment.model.forum.fid <= 0)) {
                            statInfo.replaceExtra(String.valueOf(this.fragment.model.forum.fid));
                        }
                        // The static header update runs here with the new forum and types, before
                        // the list changes; the instance updateHeader runs again after updateView.
                        ThemeFlowBaseFragment.updateHeader(this.fragment);
                        // isEmpty records whether this page returned zero threads. It chooses the
                        // empty state below and is passed to loadMoreFinish.
                        if (parcelableArrayList.size() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }
                        // A visit record with the forum id, game id and current time is saved on
                        // every successful load that has a thread list, refreshes included.
                        ForumVisitRecord visitRecord = new ForumVisitRecord(this.fragment.model.forum.fid,
                                this.fragment.model.forum.gameId, System.currentTimeMillis());
                        InstanceCache.getOrCreate(ForumVisitDao.class).save(visitRecord);
                        // Themes are appended when the model already has page info and the result
                        // is not page 1 or has no page info; otherwise the list is replaced.
                        // Example: stored page info and a result currPage of 2 append; currPage 1
                        // replaces.
                        if (this.fragment.model.pageInfo != null && (pageInfo == null || 1 != pageInfo.currPage)) {
                            // The page tracker is reset only when the result carries page info.
                            if (this.fragment.pageTracker != null && pageInfo != null) {
                                this.fragment.pageTracker.reset();
                            }
                            this.fragment.model.appendThemes(parcelableArrayList);
                        } else {
                            // isAllType stays true when there is no type view; otherwise it is
                            // true only when the view's text equals the localized all-types label.
                            boolean isAllType = true;
                            if (this.fragment.typeView != null) {
                                String selectedType = this.fragment.typeView.getText().toString();
                                if (!selectedType.equals(BrivoViaClientApplication.getInstance().getString(R.string.forum_type_all))) {
                                    isAllType = false;
                                }
                            }
                            // An empty first page shows the EMPTY state only under the all-types
                            // filter. With a specific type it only shows a toast, and because
                            // updateData is skipped the previous list stays.
                            if (isEmpty) {
                                if (isAllType) {
                                    this.fragment.stateView.setState(NGStateView.ContentState.EMPTY);
                                    NGStateView stateView = this.fragment.stateView;
                                    stateView.setTipText(BrivoViaClientApplication.getInstance().getString(R.string.forum_no_any_recommend_theme));
                                } else {
                                    SizeFormatter.showToast(R.string.forum_type_no_theme);
                                }
                            } else {
                                // updateData replaces the list, reusing the url list and forum
                                // stored above and the model's current page number.
                                this.fragment.model.updateData(parcelableArrayList, this.fragment.model.urlList, this.fragment.model.forum, this.fragment.model.pageNumber);
                            }
                            if (this.fragment.pageTracker != null && pageInfo != null) {
                                this.fragment.pageTracker.reset();
                            }
                        }
                        // pageInfo is stored only after the append-or-replace decision, which
                        // reads the previous value; a result without page info clears it.
                        this.fragment.model.pageInfo = pageInfo;
                        this.fragment.updateView();
                        this.fragment.updateHeader();
                    } else {
                        isEmpty = false;
                    }
                    this.fragment.stopRefreshing();
                    // loadMoreFinish is told whether this page was empty and whether the fragment
                    // reports more data.
                    this.fragment.loadMoreContainer.loadMoreFinish(isEmpty, this.fragment.hasMoreData());
                    return;
                default:
                    return;
            }
        }
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int errorCode, int subCode, String message) {
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            if (this.fragment.refreshing && this.fragment.refreshLayout != null) {
                this.fragment.refreshLayout.refreshComplete();
            }
            // networkUnavailable starts true and is cleared only when the detector reports a type
            // other than UNAVAILABLE.
            boolean networkUnavailable = true;
            switch (request.getRequestType()) {
                case 12004:
                    // Load-more failures skip the error view and the toast; they only stop
                    // refreshing, finish load-more as not empty and update the view.
                    if (!request.getBoolean("bundle_key_load_more")) {
                        if (this.fragment.adapterHelper != null) {
                            NGStateView stateView = this.fragment.adapterHelper.getStateView();
                            if (stateView != null) {
                                // Error codes 5001203 and 5001207 show the no-permission tip with
                                // the subtitle error type instead of the network error.
                                if (errorCode == 5001203 || errorCode == 5001207) {
                                    stateView.setErrorType(NGStateView.ErrorType.TYPE_WITH_SUBTITLE);
                                    stateView.setTipText(this.fragment.getString(R.string.no_permission_visit));
                                } else {
                                    if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) != NetworkType.UNAVAILABLE) {
                                        networkUnavailable = false;
                                    }
                                    // showError receives true only when the network is
                                    // unavailable.
                                    stateView.showError(networkUnavailable);
                                }
                            }
                        }
                        // The toast appears only when a page was loaded before, so a failed first
                        // load shows just the state view.
                        if (this.fragment.model.pageInfo != null) {
                            SizeFormatter.showToast(R.string.refresh_error);
                        }
                        // This event is tracked whenever a page tracker exists, whether or not the
                        // toast above was shown.
                        if (this.fragment.pageTracker != null) {
                            this.fragment.pageTracker.track("refresh_show_toast");
                        }
                        this.fragment.stopRefreshing();
                        this.fragment.loadMoreContainer.loadMoreFinish(false, this.fragment.hasMoreData());
                        this.fragment.updateView();
                        return;
                    }
                    this.fragment.stopRefreshing();
                    this.fragment.loadMoreContainer.loadMoreFinish(false, this.fragment.hasMoreData());
                    this.fragment.updateView();
                    return;
                default:
                    return;
            }
        }
    }
}
