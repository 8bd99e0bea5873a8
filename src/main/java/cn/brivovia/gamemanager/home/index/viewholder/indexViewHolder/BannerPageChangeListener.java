/*
 * Reacts to loop page changes by storing the real data index as the holder's currentPosition,
 * stopping playback and then rescheduling auto-play, which reads that position, so the assignment
 * must come first.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.util.Log;

final class BannerPageChangeListener implements cn.brivovia.library.uilib.generic.loopviewpager.OnLoopPageChangeListener {
    final BannerViewHolder bannerHolder;

    BannerPageChangeListener(BannerViewHolder holder) {
        bannerHolder = holder;
    }

    @Override
    public final void onPageChange(int position, int realPosition) {
        Log.e("IndexBanner", "onPageChange position=" + position + " realPosition=" + realPosition);
        bannerHolder.currentPosition = realPosition;
        BannerViewHolder.stopVideo();
        bannerHolder.startVideoAutoPlay();
    }
}
