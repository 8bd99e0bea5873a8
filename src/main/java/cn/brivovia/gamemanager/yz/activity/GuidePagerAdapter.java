/*
 * Serves the activity's pages list to a ViewPager. Each page object is itself the View: it is
 * added to the container when instantiated and removed when destroyed, and the count is the list's
 * current size.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The guide's page views. */
class GuidePagerAdapter extends PagerAdapter {

    private final UserGuideActivity activity;

    GuidePagerAdapter(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test is enough because instantiateItem returns the page View itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so a page must be destroyed before it is instantiated
        // again.
        View page = (View) activity.pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
