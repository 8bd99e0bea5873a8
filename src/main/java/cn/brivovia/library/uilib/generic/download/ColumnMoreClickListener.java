/*
 * Handles taps on a column title's right-hand text by checking the column style's right corner
 * style. Style 2 opens the column's more page with its title, column id, source name and a size of
 * 5. Style 1 asks the group to load more items. A null style or any other value makes the tap do
 * nothing.
 */
package cn.brivovia.library.uilib.generic.download;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.home.index.fragment.ColumnRecommendMoreFragment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

final class ColumnMoreClickListener implements View.OnClickListener {
    final ColumnTitleHolder holder;

    ColumnMoreClickListener(ColumnTitleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        RecommendColumnStyle style = holder.data.style;
        if (style != null) {
            if (style.getRightCornerStyle() == 2) {
                Bundle args = new Bundle();
                args.putString("param_title", holder.data.title);
                args.putString("columnId", holder.data.columnId);
                args.putString("sceneId", holder.data.sourceName);
                args.putInt("size", 5);

                EventCenter.getInstance().getEnvironment().startFragment(ColumnRecommendMoreFragment.class.getName(), args);
                return;
            }

            if (style.getRightCornerStyle() == 1) {

                final RecommendGroup group = holder.data;
                // The group's current game count is passed to loadItems, and the results go to a
                // RecommendLoadCallback built from this listener and the group.
                group.loadItems(group.games.size(), new RecommendLoadCallback(this, group));

            }
        }
    }
}
