/*
 * Scrolls the gallery menu fragment's scroll view fully to its right end each time it is run.
 */
package cn.brivovia.modules.forum.fragment;

final class GalleryMenuScrollTask implements Runnable {

    final GalleryMenuFragment f;

    GalleryMenuScrollTask(GalleryMenuFragment f) {
        this.f = f;
    }

    @Override
    public final void run() {
        // 66 == View.FOCUS_RIGHT
        this.f.scrollView.fullScroll(66);
    }

}
