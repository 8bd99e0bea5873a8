/*
 * Reuses the shared section view: it takes its first child as the title and appends a row below
 * it. Each bind empties the row and then adds one TextView per factory, so names from an earlier
 * binding never remain.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBigFactoryData;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;

/** The big-factory section: its title over a row of the factories' names. */
public final class ExtraBlockViewHolder extends BaseViewHolder<SingleGameRecommendBigFactoryData> {
    final TextView titleView;
    final LinearLayout factoryRow;

    public ExtraBlockViewHolder(ViewGroup parent) {
        super(RecommendBlockViewHolder.sectionView(parent));
        LinearLayout root = (LinearLayout) itemView;
        titleView = (TextView) root.getChildAt(0);
        // A LinearLayout is horizontal by default, so the names sit side by side.
        factoryRow = new LinearLayout(parent.getContext());
        root.addView(factoryRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(SingleGameRecommendBigFactoryData data) {
        titleView.setText(data.title);
        factoryRow.removeAllViews();
        for (SingleGameRecommendBigFactoryData.Factory factory : data.factories) {
            TextView name = new TextView(itemView.getContext());
            name.setText(factory.name);
            // Width 0 with weight 1 splits the row evenly: with three factories, each name gets a
            // third of the width.
            factoryRow.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
