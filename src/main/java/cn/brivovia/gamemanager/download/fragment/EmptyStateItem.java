/*
 * Row model that fixes its view type in the constructor; the caller sets text directly.
 */
package cn.brivovia.gamemanager.download.fragment;

import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * The list row that stands for an empty list and shows its tip text (view type 7).
 */
public final class EmptyStateItem extends RecommendItem {
    public String text;

    public EmptyStateItem() {
        this.viewType = 7;
    }
}
