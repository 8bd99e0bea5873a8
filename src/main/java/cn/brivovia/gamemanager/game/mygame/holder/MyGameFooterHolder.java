/*
 * Inflates the divider layout between groups of rows; it binds nothing beyond what the base holder
 * does.
 */
package cn.brivovia.gamemanager.game.mygame.holder;

import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * View type 8: the divider that closes one installed game's rows.
 */
public final class MyGameFooterHolder extends RecommendBaseHolder<RecommendItem> {

    public MyGameFooterHolder(ViewGroup parent, String sourceTag) {
        super(parent, R.layout.layout_my_game_divider, sourceTag);
    }
}
