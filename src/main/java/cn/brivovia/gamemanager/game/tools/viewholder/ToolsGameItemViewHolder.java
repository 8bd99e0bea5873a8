/*
 * View holder for one tool row, whose item view must be a HorizontalGameItemView. bindItem draws
 * the game and its last-row flag. bindItemWithExtra installs a click listener built from the
 * holder's tag, which it casts to OnItemClickListener.
 */
package cn.brivovia.gamemanager.game.tools.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.search.widget.OnItemClickListener;

public class ToolsGameItemViewHolder extends BaseViewHolder {

    private HorizontalGameItemView gameItemView;

    @Override
    public final void bindItem(Object data) {
        ToolsGame item = (ToolsGame) data;
        super.bindItem(item);

        // The adapter position is read at bind time and passed along with the row data.
        gameItemView.bindData(item.itemDataWrapper, item.isLast, getAdapterPosition());

    }

    @Override
    public final void bindItemWithExtra(Object data, Object extra) {
        ToolsGame item = (ToolsGame) data;
        super.bindItemWithExtra(item, extra);
        // The tag should hold the listener registered with this view type in the fragment. A tag
        // of another type throws ClassCastException; a null tag gives a listener that ignores
        // clicks.
        OnItemClickListener onItemClickListener = (OnItemClickListener) tag;
        itemView.setOnClickListener(new ToolsGameViewHolderClickListener(this, onItemClickListener, item));
    }

    public ToolsGameItemViewHolder(View v) {
        super(v);
        gameItemView = (HorizontalGameItemView) v;
        // Padding of 16dp, converted to pixels once when the holder is created.
        gameItemView.setItemPadding(DimensionUtils.dpToPx(16));
    }
}
