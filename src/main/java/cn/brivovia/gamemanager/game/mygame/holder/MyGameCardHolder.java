/*
 * Binds the card-style row of a followed game, showing only its name in the card item layout.
 */
package cn.brivovia.gamemanager.game.mygame.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.mygame.MyGameItem;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * The card form of a my-game row (view type 5 in the card layout): the game's name.
 */
public final class MyGameCardHolder extends RecommendBaseHolder<RecommendItem> {

    private final TextView nameView;

    public MyGameCardHolder(ViewGroup parent, String sourceTag) {
        super(parent, R.layout.layout_my_game_card_item, sourceTag);
        nameView = findView(R.id.tv_game_name);
    }

    @Override
    public void bindData(RecommendItem data) {
        super.bindData(data);
        // The item is cast to MyGameItem, so this holder must only get MyGameItem rows; any other
        // RecommendItem throws ClassCastException.
        nameView.setText(((MyGameItem) data).getGameName());
    }
}
