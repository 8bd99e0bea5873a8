/*
 * Shows a game's player pictures full screen, one page per picture, on a PageScalableGalleryView.
 * onCreateView inflates the layout once. When the arguments carry a picture list it shows that
 * list at the given index; otherwise it requests the first server page and leaves the rest to
 * GalleryDataRequestCallback, which receives this fragment. toImageItems and showImages are the
 * path from GamePlayerImgInfo to the gallery. Back and destroy are routed to the gallery view's
 * scale and release.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.gamemanager.game.gamedetail.request.PlayerImageListRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;
import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery of a game's player pictures (arguments of GameDetailArgs.createGalleryArgs),
 * opened at "bundle_index". Without pictures in its arguments it loads the first page of the
 * game's ("game_id") pictures. A tap at normal scale closes it.
 */
public class PlayerImageGalleryFragment extends BrivoviaBizFragment {

    PageScalableGalleryView galleryView;
    /**
     * Starts empty; it is replaced by the arguments' list only when that list has at least one
     * picture.
     */
    ArrayList<GamePlayerImgInfo> playerImgInfoList = new ArrayList<>();

    /** The gallery items of the pictures. */
    static List<ImageItem> toImageItems(PlayerImageGalleryFragment fragment, ArrayList<GamePlayerImgInfo> infos) {
        List<ImageItem> items = new ArrayList<>();
        for (GamePlayerImgInfo info : infos) {
            ImageItem item = new ImageItem();
            item.url = info.url;
            items.add(item);
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_detail_page_gallery, container, false);
            galleryView = (PageScalableGalleryView) rootView.findViewById(R.id.view_gallery);
            galleryView.onTapListener = new PlayerGalleryEdgeListener(this);
            Bundle args = getBundleArguments();
            ArrayList<GamePlayerImgInfo> infos = args.getParcelableArrayList("bundle_player_list");
            // A null or empty list from the arguments both fall through to the server request.
            if (infos != null && !infos.isEmpty()) {
                playerImgInfoList = infos;
                // bundle_index defaults to 0 when absent, since Bundle.getInt returns 0 for a
                // missing key.
                showImages(toImageItems(this, infos), args.getInt("bundle_index"));
            } else {
                // A missing "game_id" gives 0 here too. Until the callback answers, the gallery
                // has no items.
                new PlayerImageListRequest(args.getInt("game_id"), PageInfo.FIRST_PAGE).request(new GalleryDataRequestCallback(this));
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void showImages(List<ImageItem> images, int index) {
        // The full list is set first and the jump to index comes after, because the target
        // position needs the items in place.
        galleryView.setImageItems(images, 0);
        galleryView.setCurrentIndex(index);
    }

    /** Back first resets a zoomed picture. */
    @Override
    public boolean onBackPressed() {
        // While zoomed, back is consumed to reset the scale. A press at normal scale returns false
        // and leaves back to the host.
        if (!galleryView.isNormalScale) {
            galleryView.resetScale();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Null if onCreateView never ran, so the release is skipped.
        if (galleryView != null) {
            galleryView.release();
        }
        super.onDestroy();
    }
}
