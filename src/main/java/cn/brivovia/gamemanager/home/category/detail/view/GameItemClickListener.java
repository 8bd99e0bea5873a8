/*
 * Records a rank click stat for the tapped row, then opens the game detail page for its game id
 * through the event center, with the category as the source.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;

/** Opens the game detail page of a game of the category list. */
final class GameItemClickListener implements View.OnClickListener {
    final CategoryDetailGameRecyclerView.GameViewHolder holder;

    GameItemClickListener(CategoryDetailGameRecyclerView.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StatInfo statInfo = new StatInfo();
        // The source is "fl_" plus the category tag, the same form the download button uses. A tag
        // "rpg" gives "fl_rpg".
        statInfo.a1 = "fl_" + holder.cateTag;
        // The fourth stat value joins the list's tag and type id with an underscore. A tag "x"
        // with type 3 gives "x_3".
        StatTracker.getInstance().addStat("rank_click", holder.buildRankStat(), holder.gameItem.getGameIdStr(), holder.tag + "_" + holder.typeId, holder.cateName);
        Bundle bundle = GameDetailArgs.createBundle(holder.gameItem.getGameId(), "", "", statInfo, null, null);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
    }
}
