/*
 * Pager adapter for search result tabs. It observes its data adapter and calls
 * notifyDataSetChanged on every change. Pages come from a ViewFactory and are cached by position.
 * An optional listener hears about each page as it is placed, and a one-shot index test is dropped
 * once a matching position is placed. Destroying a page releases its content view, and errors are
 * logged rather than thrown.
 */
package cn.brivovia.search.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.content.TabContentView;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.search.model.pojo.PageTitleProvider;
import cn.brivovia.search.result.content.SearchGameResultView;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class TabPagerAdapter<D extends PageTitleProvider, M extends DataAdapter<D>> extends PagerAdapter implements Observer {
    private ViewFactory viewFactory;
    private M dataSet;
    /**
     * Maps a position to the view built for it; entries are only added, so a position keeps the
     * same view for the life of the adapter.
     */
    public HashMap<Integer, View> viewCache;
    public TabPagerAdapter.PageCreatedListener pageCreatedListener;
    /**
     * Checked on each instantiateItem and set to null the first time it returns true for a placed
     * position.
     */
    public IndexPredicate pendingPositionCheck;

    public TabPagerAdapter(M dataSet, ViewFactory viewFactory) {
        this.dataSet = dataSet;
        // Registering as an observer here makes each data change call update, which triggers
        // notifyDataSetChanged.
        this.dataSet.addObserver(this);
        this.viewCache = new HashMap<>();
        this.viewFactory = viewFactory;
    }

    @Override
    public final int getCount() {
        return this.dataSet.getDataCount();
    }

    @Override
    public final int getItemPosition(Object object) {
        // A page not found in data, or any page when data is null, stays where it is.
        return this.dataSet.data == null ? POSITION_UNCHANGED : this.dataSet.data.indexOf(object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The cast to PageTitleProvider holds because the type bound requires D to implement it.
        return ((PageTitleProvider) this.dataSet.getItem(position)).getPageTitle();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View contentView = (View) this.viewCache.get(Integer.valueOf(position));
        if (contentView == null) {
            // A view is built only the first time a position is seen; later calls for that
            // position reuse the cached view.
            contentView = this.viewFactory.createView(container.getContext(), position);
            this.viewCache.put(Integer.valueOf(position), contentView);
            // A new state view starts in the loading state until its content reports otherwise.
            if ((contentView instanceof NGStateView)) {
                ((NGStateView) contentView).setState(NGStateView.ContentState.LOADING);
            }

        }

        if (this.pageCreatedListener != null) {
            // The listener runs on every instantiation, including pages served from the cache.
            this.pageCreatedListener.onPageCreated(position, contentView);
        }

        container.addView(contentView);
        if ((this.pendingPositionCheck != null) && (this.pendingPositionCheck.test(position))) {
            this.pendingPositionCheck = null;
        }

        return contentView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The view is removed from the pager before its resources are released.
            container.removeView((View) object);

            if (object != null) {
                // Only tab content views and game result views have release steps; other views are
                // just removed.
                if ((object instanceof TabContentView)) {
                    ((TabContentView) object).destroy();
                } else if ((object instanceof SearchGameResultView)) {
                    ((SearchGameResultView) object).release();
                }
            }

        } catch (Exception e) {
            // Any failure during removal or release is logged so paging carries on.
            StatLog.logException(e);
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        notifyDataSetChanged();
    }

    public static abstract interface PageCreatedListener {
        public abstract void onPageCreated(int position, View view);
    }
}
