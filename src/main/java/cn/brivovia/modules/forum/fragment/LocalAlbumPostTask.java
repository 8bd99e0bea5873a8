/*
 * When run, passes the list to the fragment's publishSelection and only then finishes the
 * fragment, so the selection goes out before the fragment closes.
 */
package cn.brivovia.modules.forum.fragment;

import java.util.List;

final class LocalAlbumPostTask implements Runnable {

    final LocalAlbumFragment.PreviewResultListener f;
    final List list;

    LocalAlbumPostTask(LocalAlbumFragment.PreviewResultListener f, List list) {
        this.f = f;
        this.list = list;
    }

    @Override
    public final void run() {
        this.f.fragment.publishSelection(this.list);
        this.f.fragment.finishFragment();
    }

}
