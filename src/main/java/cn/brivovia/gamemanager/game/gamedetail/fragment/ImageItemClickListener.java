/*
 * Click handler for player image list items: it picks a gallery page by the item's imgType and
 * records a click stat. Type 2 opens PlayerImageGalleryFragment at the item's position in
 * playerImgList. Type 1 opens VendorImageGalleryFragment at the index found for its url. Both pass
 * the fragment's vendor and player lists, 1 and gameId, and any other imgType does nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.adapter.PlayerImageListAdapter;
import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;

final class ImageItemClickListener implements PlayerImageListAdapter.GamePlayerImgClickListener {

    final PlayerImageListFragment fragment;

    ImageItemClickListener(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageClick(GamePlayerImgInfo info) {
        if (info.imgType == 2) {
            String pageName = PlayerImageGalleryFragment.class.getName();
            // indexOf compares by equals and gives -1 when the item is not in playerImgList. The
            // last argument here is always false.
            Bundle bundle = GameDetailArgs.createGalleryArgs(this.fragment.playerImgList.indexOf(info), this.fragment.vendorImgList, this.fragment.playerImgList, 1, this.fragment.gameId, false);
            EventCenter.getInstance().getEnvironment().startFragment(pageName, bundle);
            // The stat label tells the branches apart: jtlb_wjjt for player images and jtlb_yxjt
            // for vendor images.
            StatTracker.getInstance().addStat("btn_picture", "jtlb_wjjt", String.valueOf(this.fragment.gameId));
        } else if (info.imgType == 1) {
            String pageName = VendorImageGalleryFragment.class.getName();
            // The vendor index comes from indexOfVendorImage on the url. The last flag is true only when
            // playerImgList has entries.
            Bundle bundle = GameDetailArgs.createGalleryArgs(PlayerImageListFragment.indexOfVendorImage(this.fragment, info.url), this.fragment.vendorImgList, this.fragment.playerImgList, 1, this.fragment.gameId, this.fragment.playerImgList.size() != 0);
            EventCenter.getInstance().getEnvironment().startFragment(pageName, bundle);
            StatTracker.getInstance().addStat("btn_picture", "jtlb_yxjt", String.valueOf(this.fragment.gameId));
        }
    }
}
