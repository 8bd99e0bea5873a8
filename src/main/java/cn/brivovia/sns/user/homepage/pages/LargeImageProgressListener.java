/*
 * Relays large-image download progress from ImageLoader to a RoundProgressBar as a percentage, and
 * logs each step. The holder reference is stored alongside but is not read here.
 */
package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class LargeImageProgressListener implements ImageLoader.ProgressListener {

    /**
     * 持有RoundProgressBar的引用
     */
    final RoundProgressBar progressBar;
    /**
     * 持有PhotoViewFragment.PhotoViewHolder的引用
     */
    final PhotoViewFragment.PhotoViewHolder outer;

    /**
     * 构造函数，将该回调的持有者和展示进度的progressBar的引用传入
     *
     * @param holder 该回调的持有者
     * @param progressBar 展示进度的progressBar
     */
    LargeImageProgressListener(PhotoViewFragment.PhotoViewHolder holder,
                                  RoundProgressBar progressBar) {
        this.outer = holder;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgress(int current, int total) {
        StatLog.debug("PhotoViewActivity# load large image, current:" + current + " total:" + total);
        // The multiply comes before the divide so integer math keeps precision. For example,
        // current 512 and total 2048 give 51200 / 2048 = 25.
        progressBar.setProgress(current * 100 / total);
    }

}
