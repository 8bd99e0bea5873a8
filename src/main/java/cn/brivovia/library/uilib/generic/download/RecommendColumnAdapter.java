/*
 * Turns a flat list of recommendation items into view holders chosen by each item's view type.
 * Type 1 gives a column title, type 2 an expandable recommendation holder, and type 3 a row of
 * three games. Any other type gives an empty holder, so creation never returns null. Attach and
 * detach events from both RecyclerView and the base adapter are forwarded to the holders'
 * onAttached and reset.
 */
package cn.brivovia.library.uilib.generic.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.home.view.DownloadTargetListener;
import cn.brivovia.gamemanager.home.main.home.view.DownloadTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.List;

public final class RecommendColumnAdapter extends LoadMoreAdapter {

    private String sceneId = "";
    private final Context context;

    /**
     * Creates the tracker on first use, then attaches the listener and view to it.
     */
    public final void trackImpression(DownloadTargetListener listener, View view) {
        if (impressionTracker == null) {
            impressionTracker = new DownloadTracker();
        }
        impressionTracker.attach(listener, view);
    }

    private DownloadTracker impressionTracker;

    public RecommendColumnAdapter(Context context, List<RecommendItem> data, String sceneId) {
        super(context, data);
        this.context = context;
        this.sceneId = sceneId;
    }

    @Override
    public final int getItemType(int position) {
        // A null list or a position at or past its end maps to type 0, which
        // onCreateItemViewHolder turns into an empty holder.
        return dataList != null && position < dataList.size() ? ((RecommendItem) dataList.get(position)).viewType : 0;
    }

    @Override
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        RecommendBaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ColumnTitleHolder(viewGroup, this, sceneId);
                break;

            case 2:

                holder = new ExpandRecommendHolder(viewGroup, sceneId);
                // impressionTracker stays null until trackImpression first runs, so holders
                // created before that receive a null listener.
                holder.setListener(impressionTracker);

                break;

            case 3:
                holder = new RecommendGameRowHolder(viewGroup, sceneId);
                holder.setListener(impressionTracker);
                break;
            default:
                break;
        }
        if (holder == null) {
            // A bare LinearLayout gives the empty holder a view with no content.
            LinearLayout emptyView = new LinearLayout(context);
            holder = new EmptyHolder(emptyView);
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).onAttached();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).reset();
    }

    @Override
    public final void onHolderAttached(BaseViewHolder holder) {
        holder.onAttached();
    }

    @Override
    public final void onHolderDetached(BaseViewHolder holder) {
        holder.reset();
    }

    @Override
    public final void onBindItemViewHolder(BaseViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
    }

    /**
     * 空壳holder,用于当holder为null时返回,不崩溃
     */
    final class EmptyHolder extends RecommendBaseHolder<RecommendItem> {
        public EmptyHolder(View itemView) {
            super(itemView, sceneId);
        }
    }

}
