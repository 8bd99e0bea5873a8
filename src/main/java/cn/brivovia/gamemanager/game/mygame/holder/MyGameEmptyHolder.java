/*
 * Binds a single text row used both for an empty-state message and for a GameExtendItem title.
 */
package cn.brivovia.gamemanager.game.mygame.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.download.fragment.EmptyStateItem;
import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * View type 7: the empty-list tip, or a gift row under an installed game.
 */
public final class MyGameEmptyHolder extends RecommendBaseHolder<RecommendItem> {

    private final TextView textView;

    public MyGameEmptyHolder(ViewGroup parent, String sourceTag) {
        super(parent, R.layout.layout_my_game_empty_item, sourceTag);
        textView = findView(R.id.tv_empty_tips);
    }

    @Override
    public void bindData(RecommendItem data) {
        super.bindData(data);
        // EmptyStateItem shows its text; anything else is cast to GameExtendItem and shows
        // contentTitle, so no other item type may reach this holder.
        textView.setText(data instanceof EmptyStateItem ? ((EmptyStateItem) data).text : ((GameExtendItem) data).contentTitle);
    }
}
