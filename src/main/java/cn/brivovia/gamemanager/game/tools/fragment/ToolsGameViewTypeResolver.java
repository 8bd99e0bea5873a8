/*
 * Maps an adapter item to its view type by reading the position field of the IndexedItem at the
 * given index.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;

import java.util.List;

final class ToolsGameViewTypeResolver implements ViewHolderRegistry.PositionResolver<IndexedItem> {

    final ToolsGameFragment fragment;

    ToolsGameViewTypeResolver(ToolsGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int resolvePosition(List<IndexedItem> dataList, int arrayIndexOffset) {
        // The value must match a type registered in the fragment, which registers only 0; an index
        // out of range throws.
        return dataList.get(arrayIndexOffset).position;
    }
}
