/*
 * Tracks check changes in the local album picker. Each change first passes the selected count to
 * updateSelectionState; when that returns true for a check, the picker either reverts it or drops
 * the oldest selection. The tapped image's file Uri is then recorded as a pending addition or
 * removal, compared with selectedUris.
 */
package cn.brivovia.modules.forum.fragment;

import android.net.Uri;

import cn.brivovia.library.uilib.generic.MultiImageChooser;

import java.io.File;

final class LocalAlbumCheckListener implements MultiImageChooser.OnItemCheckListener {

    final LocalAlbumFragment f;

    LocalAlbumCheckListener(LocalAlbumFragment f) {
        this.f = f;
    }

    @Override
    public final void onItemChecked(int position, boolean checked) {
        int limitCount = this.f.imageChooser.selectedPaths.size();
        // If doSelect is true for a check and imageMaxCount is above 1, the new check is reverted
        // and no pending set changes.
        boolean doSelect = this.f.updateSelectionState(limitCount);
        if (doSelect && checked) {
            if (this.f.imageMaxCount > 1) {
                this.f.imageChooser.setChecked(position, false);
            } else {
                // single selection: uncheck the earliest selected image
                MultiImageChooser multiImageChooser = this.f.imageChooser;
                int size = multiImageChooser.selectedPaths.size();
                int[] iArr = new int[size];
                for (int i = 0; i < size; i++) {
                    String path = multiImageChooser.selectedPaths.get(i);
                    MultiImageChooser.ImageAdapter adapter = multiImageChooser.adapter;
                    // Each selected path maps to its index in the adapter's imagePaths, or to -1
                    // when the path is null or the list is empty or lacks it.
                    iArr[i] = path == null ? -1
                            : adapter.imagePaths != null && !adapter.imagePaths.isEmpty()
                                    ? adapter.imagePaths.indexOf(path) : -1;
                }
                if (iArr.length > 1) {
                    this.f.imageChooser.setChecked(iArr[0], false);
                }
                doSelect = false;
            }
        }
        // The pending sets hold only differences from selectedUris. Checking an already selected
        // image cancels its pending removal, and unchecking an unselected one cancels its pending
        // addition.
        if (!doSelect && this.f.selectedUris != null) {
            Uri uri = Uri.fromFile(new File((String) this.f.imageChooser.getItemAtPosition(position)));
            if (checked) {
                if (this.f.selectedUris.contains(uri)) {
                    this.f.pendingRemoveUris.remove(uri);
                } else {
                    this.f.pendingAddUris.add(uri);
                }
            } else if (this.f.selectedUris.contains(uri)) {
                this.f.pendingRemoveUris.add(uri);
            } else {
                this.f.pendingAddUris.remove(uri);
            }
        }
    }

}
