package cn.brivovia.sns.user.homepage.pages;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Refresh listener for the photo page.
 */
final class PhotoViewRefreshListener extends PtrDefaultHandler {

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
     * A refresh reloads the user's photo list and keeps the current position.
     */
    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // 触发图片列表刷新
        PhotoViewFragment.showPhotos(fragment, fragment.photoInfo.userPhotoList, fragment.photoPager.getCurrentIndex());
    }

}
