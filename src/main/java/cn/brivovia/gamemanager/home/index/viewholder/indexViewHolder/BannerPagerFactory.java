/*
 * Supplies the loop adapter with a new IndexBannerViewHolder each time it asks for a page holder.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

final class BannerPagerFactory implements cn.brivovia.library.uilib.generic.loopviewpager.LoopPageFactory {
    final BannerViewHolder bannerHolder;

    BannerPagerFactory(BannerViewHolder holder) {
        bannerHolder = holder;
    }

    @Override
    public final cn.brivovia.library.uilib.generic.loopviewpager.LoopPageHolder createPageHolder() {
        return new IndexBannerViewHolder();
    }
}
