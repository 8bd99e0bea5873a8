/*
 * Lays out a game section in code and passes its events on to subclasses. sectionView gives every
 * section holder in this package the same root, with the title at child 0. This constructor adds
 * the game container and, when asked, a recommendation panel with its helper. The holder registers
 * for events on a non-null bind while it has no data. It forwards each event to loadData and then
 * loadExtraData, but only while it has block data.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.main.common.ExpandDownloadRecommendView;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBlockData;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;

/**
 * A game-list section: its title over the container the subclass fills with game views, and,
 * where the block recommends games on download, the panel that shows them. It hears the download
 * and package events for its games.
 */
public abstract class RecommendBlockViewHolder extends BaseViewHolder<SingleGameRecommendBlockData> implements EventListener {
    public SingleGameRecommendBlockData blockData;
    public final LinearLayout container;
    final TextView titleView;
    /**
     * Null unless the holder was built with downloadRecommend; bindData checks for that before
     * setting the tag.
     */
    DownloadRecommendHelper recommendHelper;

    public RecommendBlockViewHolder(ViewGroup parent, boolean downloadRecommend) {
        super(RecommendBlockViewHolder.sectionView(parent));
        LinearLayout root = (LinearLayout) itemView;
        titleView = (TextView) root.getChildAt(0);
        container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (downloadRecommend) {
            // Added after the container, so the panel sits below the games.
            ExpandDownloadRecommendView panel = new ExpandDownloadRecommendView(parent.getContext());
            root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recommendHelper = new DownloadRecommendHelper(panel);
        }
    }

    /** A section's view: a vertical layout whose first child is the section's title. */
    static LinearLayout sectionView(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Uses RecyclerView.LayoutParams because the root is a list item: full width, with the
        // height of its content.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 is the title, which every section holder's constructor reads by position.
        root.addView(new TextView(parent.getContext()));
        return root;
    }

    @Override
    public void bindData(SingleGameRecommendBlockData data) {
        // events are heard from the first binding on, when there are games to apply them to
        if (blockData == null && data != null) {
            HomeExposureRegistry.register(this);
        }
        // A null bind clears blockData, which stops onNotify and makes the next non-null bind
        // register again; the title and tag keep their old values.
        blockData = data;
        if (data != null) {
            titleView.setText(data.title);
            if (recommendHelper != null) {
                // A block whose stat is "abc" gives the tag "xztj_dj_abc".
                recommendHelper.statTag = "xztj_dj_" + data.stat;
            }
        }
    }

    @Override
    public void onNotify(EventMessage eventMessage) {
        if (blockData != null) {
            // For each event, loadData runs before loadExtraData.
            loadData(eventMessage);
            loadExtraData(eventMessage);
        }
    }

    /**
     * Subclasses apply the event to their games; it is only called while blockData is non-null.
     */
    protected abstract void loadData(EventMessage eventMessage);

    /**
     * Does nothing by default; subclasses that carry extra data override it.
     */
    protected void loadExtraData(EventMessage eventMessage) {
    }
}
