package cn.brivovia.sns.user.homepage.pages;

import android.support.v4.view.ViewPager;

/**
 * Page listener for the photo pager. Only page selection is handled; scroll offsets and scroll
 * state changes are ignored.
 */
final class PhotoViewPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 持有PhotoViewFragment的引用
     */
    final PhotoViewFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 需要传入的PhotoViewFragment的引用实例
     */
    PhotoViewPageChangeListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float i, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Each newly selected position is passed to the fragment through updatePhotoIndex.
        PhotoViewFragment.updatePhotoIndex(fragment, position);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

}
