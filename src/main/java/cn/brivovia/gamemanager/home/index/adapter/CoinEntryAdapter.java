/*
 * Creates a coin task holder for each entry and sets its margins on every bind from two spacings
 * supplied by the caller. Both setters have to be called before the first bind, because binding
 * reads the pixels of both spacings.
 */
package cn.brivovia.gamemanager.home.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.index.fragment.UserCenterFragment;
import cn.brivovia.gamemanager.home.index.viewholder.coin.CoinTaskViewHolder;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCoinCWInfo;
import cn.brivovia.gamemanager.yz.R;

import java.util.List;

/**
 * The row of coin entries on the "Me" page: outer spacing before the first and after the last
 * entry, inner spacing between entries.
 */
public final class CoinEntryAdapter extends RecyclerView.Adapter<CoinTaskViewHolder> {
    /**
     * Kept by reference; the item count and the last-entry test both read its current size.
     */
    private final List<UserCoinCWInfo> entries;
    private final LayoutInflater inflater;
    private UserCenterFragment.ItemSpacing innerSpacing;
    private UserCenterFragment.ItemSpacing outerSpacing;

    public CoinEntryAdapter(List<UserCoinCWInfo> entries, Context context) {
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    public void setInnerSpacing(UserCenterFragment.ItemSpacing spacing) {
        innerSpacing = spacing;
    }

    public void setOuterSpacing(UserCenterFragment.ItemSpacing spacing) {
        outerSpacing = spacing;
    }

    @Override
    public CoinTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinTaskViewHolder(inflater.inflate(R.layout.item_coin_task, parent, false));
    }

    @Override
    public void onBindViewHolder(CoinTaskViewHolder holder, int position) {
        // Both margins are assigned on every bind, so a recycled view never keeps the margins of
        // the position it showed before.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.leftMargin = position == 0 ? outerSpacing.pixels : innerSpacing.pixels;
        // With three entries, outer 16 and inner 8, the left margins are 16, 8, 8 and the right
        // margins 0, 0, 16; a single entry gets outer spacing on both sides.
        params.rightMargin = position == entries.size() - 1 ? outerSpacing.pixels : 0;
        holder.itemView.setLayoutParams(params);
        holder.bindData(entries.get(position));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
