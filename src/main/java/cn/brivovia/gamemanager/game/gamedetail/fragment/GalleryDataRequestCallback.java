package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Result handler for PlayerImageGalleryFragment's data request. On success it converts the "list"
 * parcelables with toImageItems, keeps the raw list in playerImgInfoList and shows the images from
 * index 0. Errors only show a load-error toast.
 */
final class GalleryDataRequestCallback implements RequestManager.ResultCallback {

    final PlayerImageGalleryFragment fragment;

    GalleryDataRequestCallback(PlayerImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // isAdded stops a late response from touching a fragment that has already been detached.
        if (this.fragment.isAdded()) {
            ArrayList imageInfo = resultData.getParcelableArrayList("list");
            // A null or empty list leaves the gallery unchanged, and no toast is shown.
            if (imageInfo != null && imageInfo.size() > 0) {
                List imageList = PlayerImageGalleryFragment.toImageItems(this.fragment, imageInfo);
                this.fragment.playerImgInfoList = imageInfo;
                this.fragment.showImages(imageList, 0);
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int bizErrCode, int netErrCode, String msgDesc) {
        // Unlike success, the error toast is shown whether or not the fragment is still added.
        SizeFormatter.showToast(R.string.text_player_load_data_error);
    }
}
