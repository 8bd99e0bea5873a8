/*
 * Binds a MyTryPlayGame to a row whose content is a HorizontalGameItemView. bindItem fills the
 * view and wires the download button, while bindItemWithExtra wires the row click to the listener
 * held in tag.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.search.widget.OnItemClickListener;

public class MyTryPlayGameItemViewHolder extends BaseViewHolder {

    private HorizontalGameItemView gameItemView;

    public MyTryPlayGameItemViewHolder(View itemView) {
        super(itemView);
        gameItemView = (HorizontalGameItemView) findViewById(R.id.game_item_view);
        // Converts 17 dp to pixels for the item padding.
        gameItemView.setItemPadding(DimensionUtils.dpToPx(17));
    }

    @Override
    public final void bindItem(Object data) {
        MyTryPlayGame game = (MyTryPlayGame) data;
        super.bindItem(game);
        // A new listener is set on every bind, so a recycled row never acts for the game it showed
        // before.
        gameItemView.downloadButton.setOnClickListener(new DownloadButtonListener(this, game));
        // Passes false and the current adapter position straight to
        // HorizontalGameItemView.bindData.
        gameItemView.bindData(game.itemDataWrapper, false, getAdapterPosition());
    }

    @Override
    public final void bindItemWithExtra(Object data, Object extra) {
        MyTryPlayGame game = (MyTryPlayGame) data;
        super.bindItemWithExtra(game, extra);
        // tag must hold an OnItemClickListener or be null; null makes ItemClickListener ignore
        // clicks.
        OnItemClickListener clickListener = (OnItemClickListener) tag;
        itemView.setOnClickListener(new ItemClickListener(this, clickListener, game));
    }
}
