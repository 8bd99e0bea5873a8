/*
 * Closes the photo viewer when the photo view is tapped, reaching PhotoViewFragment through the
 * holder's fragment field.
 */
package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.sns.user.homepage.widget.photoview.PhotoViewController;

final class PhotoViewDismissListener implements PhotoViewController.PhotoViewTapListener {

    /**
     * 持有PhotoViewFragment.PhotoViewHolder的引用，方便操作PhotoViewFragment
     */
    final PhotoViewFragment.PhotoViewHolder holder;

    /**
     * 构造函数
     *
     * @param holder 传入所属的PhotoViewFragment.PhotoViewHolder的引用实例
     */
    PhotoViewDismissListener(PhotoViewFragment.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewTap() {
        // Any single tap on the photo dismisses the whole viewer.
        holder.fragment.closeViewer();
    }

}
