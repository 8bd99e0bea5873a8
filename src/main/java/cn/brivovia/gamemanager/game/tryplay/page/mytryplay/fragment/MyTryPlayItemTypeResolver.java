/*
 * Tells the fragment's view holder registry which holder type each row uses, by reading the value
 * stored on the item itself.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;

import java.util.List;

final class MyTryPlayItemTypeResolver implements ViewHolderRegistry.PositionResolver<IndexedItem> {
    final MyTryPlayGameFragment fragment;

    MyTryPlayItemTypeResolver(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int resolvePosition(List<IndexedItem> data, int position) {
        // Returns the item's own position field rather than the position argument. The fragment
        // registers a holder only for 0.
        return data.get(position).position;
    }
}
