/*
 * Applies the result of a delete or set-cover action to the photo viewer and closes its wait
 * dialog.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.sns.user.info.model.pojo.UserHomePageInfo;
import cn.brivovia.sns.user.info.model.pojo.UserPhotoInfo;

class PhotoResultListener extends IResultListener {
    final PhotoViewFragment fragment;

    final int clickType;

    PhotoResultListener(PhotoViewFragment fragment, int clickType) {
        this.fragment = fragment;
        this.clickType = clickType;
    }

    @Override
    public void onResult(Bundle bundle) {
        // Does nothing while the fragment is detached. Once attached, the dialog is dismissed even
        // when no photo info came back.
        if ((this.fragment.isAdded()) && (this.fragment.getActivity() != null)) {
            // The class loader must be set before reading the parcelable, or the Bundle cannot
            // unmarshal the app's own types.
            bundle.setClassLoader(UserHomePageInfo.class.getClassLoader());
            UserPhotoInfo info = (UserPhotoInfo) bundle.getParcelable("photos");
            if (info != null) {
                // On delete, the photo at the pager's current index is removed before the adapter
                // is notified; on set-cover, the pager moves to index 0. In both cases the index
                // display is then refreshed from the pager, and the fragment is flagged as
                // changed.
                if (this.clickType == this.fragment.clickTypeDelete) {
                    this.fragment.photoInfo.userPhotoList.remove(this.fragment.photoPager.getCurrentIndex());
                } else if (this.clickType == this.fragment.clickTypeCover) {
                    this.fragment.photoPager.setCurrentIndex(0, false);
                }
                this.fragment.photoAdapter.notifyDataSetChanged();
                PhotoViewFragment.refreshPhotoIndex(this.fragment, this.fragment.photoPager.getCurrentIndex());
                PhotoViewFragment.setPhotoChanged(this.fragment, true);
            }
            SizeFormatter.dismissDialog(this.fragment.dialog);
        }
    }
}
