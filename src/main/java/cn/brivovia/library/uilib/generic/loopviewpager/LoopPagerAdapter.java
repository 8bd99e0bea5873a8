/*
 * Fakes an endless pager by reporting a count far larger than the list and mapping each pager
 * position back to an item with modulo. NGLoopViewPager starts at getStartPosition, so the user
 * can page backwards as far as forwards. Each page gets its own holder from the factory and is
 * tracked in itemViews while the container holds it.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items in endless pages: with more than one item the pages repeat the list, and
 * pager position p shows item p % size.
 */
public class LoopPagerAdapter<T> extends PagerAdapter {

    /** How many times the list repeats each way from the start page. */
    static final int LOOPS = 1000;

    private final LoopPageFactory factory;
    private final List<T> data;
    /** The pages now in the pager. */
    public final List<View> itemViews = new ArrayList<>();

    public LoopPagerAdapter(LoopPageFactory factory, List<T> data) {
        this.factory = factory;
        this.data = data;
    }

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    public int getRealPosition(int position) {
        int count = getRealCount();
        // For example, with 3 items pager position 3001 maps to 3001 % 3 = 2; an empty list maps
        // every position to 0 instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    /** The page the pager starts on: the first item, with room to page back. */
    public int getStartPosition() {
        // With 3 items the start is 3000, which shows item 0 since 3000 % 3 = 0. That leaves 3000
        // pages on each side of the 6000 total.
        return getRealCount() > 1 ? getRealCount() * LOOPS : 0;
    }

    @Override
    public int getCount() {
        // With one item or none the count is the plain size, with no repetition, so a lone page
        // has no neighbours to swipe to.
        return getRealCount() > 1 ? getRealCount() * LOOPS * 2 : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoopPageHolder holder = factory.createPageHolder();
        View view = holder.createView(container.getContext());
        int real = getRealPosition(position);
        holder.updateView(container.getContext(), real, data.get(real));
        container.addView(view);
        itemViews.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps itemViews matching the pages the container still holds.
        itemViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
