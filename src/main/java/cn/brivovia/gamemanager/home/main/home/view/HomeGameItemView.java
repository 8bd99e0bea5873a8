/*
 * Wraps a HorizontalGameItemView as the content of an expandable row and toggles the
 * recommended-games section below it.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;

import cn.brivovia.gamemanager.home.main.common.ExpandDownloadRecommendView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * A game row that can open, below it, a row of games recommended with it ("download
 * recommendation"); a second toggle closes it again.
 */
public class HomeGameItemView extends ExpandDownloadRecommendView {

    public HorizontalGameItemView downloadItemView;
    public int recommendType = 1;
    public boolean enabled;
    public String statPrefix;
    public String statTag;
    public String rankStat;

    public HomeGameItemView(Context context) {
        super(context);
        downloadItemView = new HorizontalGameItemView(context);
        setContent(downloadItemView);
    }

    /**
     * statTag is the stat that toggleRecommend(item, type) passes on; it stays null until this is
     * called.
     */
    public void setStatParams(String statTag, String rankStat) {
        this.statTag = statTag;
        this.rankStat = rankStat;
    }

    public void toggleRecommend(DownLoadItemDataWrapper item, int type) {
        toggleRecommend(item, type, statTag);
    }

    /** Opens the games recommended with the item (of the given recommendation type), or closes them. */
    public void toggleRecommend(DownLoadItemDataWrapper item, int type, final String stat) {
        // An open section is closed, and the item, type and stat are then ignored; only a closed
        // section opens for them.
        if (isExpanded()) {
            collapse();
            return;
        }
        expand(item, type, stat);
    }
}
