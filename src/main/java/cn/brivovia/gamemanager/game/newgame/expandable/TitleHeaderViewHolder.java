/*
 * Title row of the expandable list that sets the title text of its TitleItemData and answers false
 * to showMore, so this row never offers more to open.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.newgame.expandable.pojo.TitleItemData;

/**
 * A title row of the expandable game list; it has nothing more to open.
 */
final class TitleHeaderViewHolder extends TitleViewHolder<TitleItemData> {

    TitleHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected boolean showMore() {
        return false;
    }

    @Override
    public void bindData(TitleItemData data) {
        setTitle(data.title);
    }
}
