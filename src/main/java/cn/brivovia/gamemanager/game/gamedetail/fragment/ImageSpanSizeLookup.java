/*
 * Grid span sizes for the image list: items of imgType 1 or 2 take a span of 1. Type 3, any other
 * type and any position outside the data list take 2.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.support.v7.widget.GridLayoutManager;

import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;

final class ImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final PlayerImageListFragment fragment;

    ImageSpanSizeLookup(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // Out-of-range positions return 2 before the list is read; for example, position 5 with 5
        // data items gives 2.
        if ((position < 0) || (position > this.fragment.adapter.getDataList().size() - 1)) {
            return 2;
        }
        GamePlayerImgInfo info = (GamePlayerImgInfo) this.fragment.adapter.getDataList().get(position);
        if (info.imgType == 3) {
            return 2;
        }
        if ((info.imgType == 1) || (info.imgType == 2)) {
            return 1;
        }
        return 2;
    }
}
