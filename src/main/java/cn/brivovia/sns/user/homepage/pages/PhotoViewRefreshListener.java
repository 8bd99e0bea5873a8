package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.library.uilib.generic.RefreshLayout;

/**
 * Refresh listener for the photo page.
 */
final class PhotoViewRefreshListener implements RefreshLayout.OnRefreshListener {

    /**
     * 持有PhotoViewFragment的引用
     */
    final PhotoViewFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 传入所属的PhotoViewFragment的引用实例
     */
    PhotoViewRefreshListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A refresh reloads the user's photo list and keeps the current position. onPullUpLabelClicked
     * is not read, so both kinds of refresh behave the same.
     */
    @Override
    public final void onRefresh(boolean onPullUpLabelClicked) {
        // 触发图片列表刷新
        PhotoViewFragment.access$3600(fragment, fragment.userInfo.userPhotoList, fragment.currentPosition);
    }

    @Override
    public final void onReset() {
    }

}
