/*
 * Item click handler that opens the game detail page for the tapped tool entry, keyed only by its
 * game id.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.search.widget.OnItemClickListener;

final class ToolsGameItemClickListener implements OnItemClickListener {

    final ToolsGameFragment fragment;

    ToolsGameItemClickListener(ToolsGameFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, Object data, int position) {
        // The data must be a ToolsGame; any other type throws ClassCastException.
        ToolsGame item = (ToolsGame) data;
        // Only the game id is filled in; the five other detail arguments are empty strings.
        Bundle g = GameDetailArgs.createBundle(item.itemDataWrapper.getGameId(), "", "", "", "", "");
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), g);
    }
}
