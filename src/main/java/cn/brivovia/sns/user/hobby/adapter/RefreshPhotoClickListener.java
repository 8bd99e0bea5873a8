/*
 * Reloads a hobby list row's photo when tapped and then records a stat event. onClick asks the
 * holder's image loader to show photoUrl with the adapter's display options and the stored loading
 * listener, then builds the stat extra from the adapter's type and isOwner fields.
 */
package cn.brivovia.sns.user.hobby.adapter;

import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener;
import cn.brivovia.library.stat.tracker.StatTracker;

final class RefreshPhotoClickListener implements View.OnClickListener {
    /**
     * Holds the ImageLoadingListener that onClick passes to showImage as its third argument.
     */
    final ImageLoadingListener imageOptions;
    final String photoUrl;
    final HobbyAdapter.Holder holder;
    final HobbyAdapter adapter;

    RefreshPhotoClickListener(HobbyAdapter adapter, HobbyAdapter.Holder holder, String photoUrl, ImageLoadingListener imageOptions) {
        this.adapter = adapter;
        this.holder = holder;
        this.photoUrl = photoUrl;
        this.imageOptions = imageOptions;

    }

    @Override
    public final void onClick(View v) {
        holder.imageLoader.showImage(photoUrl, adapter.displayOptions, imageOptions);
        String current;
        // A type of 24 picks the first prefix, and any other type picks the second; the suffix
        // then depends on isOwner, so type 24 with isOwner true gives wdzy_wdxq-sbkk.
        if (adapter.type == 24) {
            current = "wdzy_wdxq";
        } else {
            current = "grzy_tdxq";
        }
        String extra;
        if (adapter.isOwner) {
            extra = current + "-" + "sbkk";
        } else {
            extra = current + "-" + "gtxq";
        }
        StatTracker.getInstance().addStat("btn_refreshphoto", extra, "", "");
    }
}
