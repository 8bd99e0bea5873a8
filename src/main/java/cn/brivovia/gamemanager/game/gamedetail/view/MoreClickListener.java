/*
 * Click handler for the "more" link of a RecommendBlockView, which picks its action from the
 * column's right-corner style. Style 2 opens ColumnRecommendMoreFragment for the column. Style 1
 * passes the click to the block's moreClickListener. Any other style, or a missing style, ignores
 * the click.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.home.index.fragment.ColumnRecommendMoreFragment;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.genericframework.basic.EventCenter;

final class MoreClickListener implements View.OnClickListener {
    final RecommendBlockView owner;

    MoreClickListener(RecommendBlockView recommendBlockView) {
        this.owner = recommendBlockView;
    }

    @Override
    public final void onClick(View view) {
        RecommendColumnStyle columnStyle = this.owner.column.getColumnStyle();
        if (columnStyle != null) {
            // Style 2 opens the column's "more" page, style 1 defers to the external listener
            if (columnStyle.getRightCornerStyle() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("param_title", this.owner.column.getTitle());
                bundle.putString("columnId", this.owner.column.getColumnId());
                bundle.putString("sceneId", "9app_gamezone_agg");
                // The block's game id travels to the opened page inside a RecommendContext under
                // the recommend_context key, beside the title, the column id and a fixed scene id.
                RecommendContext recommendContext = new RecommendContext();
                recommendContext.game = this.owner.gameId;
                bundle.putParcelable("recommend_context", recommendContext);
                EventCenter.getInstance().getEnvironment().startFragment(ColumnRecommendMoreFragment.class.getName(), bundle);
            } else if (columnStyle.getRightCornerStyle() == 1) {
                // There is no null check here, so the block's moreClickListener must be set for
                // columns that use style 1.
                this.owner.moreClickListener.onClick(view);
            }
        }
    }
}
