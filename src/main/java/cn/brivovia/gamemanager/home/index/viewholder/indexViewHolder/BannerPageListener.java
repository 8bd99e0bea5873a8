/*
 * Forwards ViewPager selections to the banner holder, which moves the indicator to the selected
 * page and calls bindBannerItem. That call redraws the background, mask and tag and reports show
 * stats, using the PanelBanner captured when this listener was built.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.support.v4.view.ViewPager;
import android.util.Log;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelBanner;

final class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerViewHolder bannerHolder;
    final PanelBanner banner;

    BannerPageListener(BannerViewHolder holder, PanelBanner b) {
        bannerHolder = holder;
        banner = b;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        Log.e("IndexBanner", "onPageSelected position=" + position);
        bannerHolder.pageIndicator.setCurrentPage(position);
        bannerHolder.bindBannerItem(banner, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
