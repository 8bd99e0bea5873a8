/*
 * Adapter for the single-game recommend list. LoadMoreAdapter asks getItemType for each position's
 * data type, and onCreateItemViewHolder turns that type into one of four holder classes. Attach
 * notices are forwarded to the holders so each one can refresh its content when it comes back on
 * screen.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.content.Context;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBaseData;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.List;

public final class SingleGameRecommendAdapter extends LoadMoreAdapter<SingleGameRecommendBaseData> {
    public SingleGameRecommendAdapter(Context context, List<SingleGameRecommendBaseData> list) {
        super(context, list);
    }

    @Override // cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder = null;
        // Type 1 makes a vertical list block, 2 a horizontal row, 15 a category block and 16 an
        // extra block. Any other type returns null.
        switch (i) {
            case 1:
                baseViewHolder = new VerticalGameRecommendViewHolder(viewGroup);
                break;
            case 2:
                baseViewHolder = new HorizontalGameRecommendViewHolder(viewGroup);
                break;
            case 15:
                baseViewHolder = new CategoryRecommendViewHolder(viewGroup);
                break;
            case 16:
                baseViewHolder = new ExtraBlockViewHolder(viewGroup);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public final void onHolderAttached(BaseViewHolder holder) {
        // Forwarding here is what runs VerticalGameRecommendViewHolder.onAttached, which rebinds
        // download state and logs "rec_show" each time its row is attached.
        holder.onAttached();
    }

    @Override // cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter
    public final int getItemType(int position) {
        // The type comes straight from the data item, so the data decides which holder a position
        // gets.
        return ((SingleGameRecommendBaseData) getItem(position)).type;
    }
}
