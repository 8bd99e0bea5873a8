/*
 * Rebuilds every child of a TagsView from its adapter whenever the adapter reports a change.
 */
package cn.brivovia.search.widget;

import android.database.DataSetObserver;

public final class TagsDataObserver extends DataSetObserver {
    final TagsView tagsView;

    public TagsDataObserver(TagsView view) {
        this.tagsView = view;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        // Old children are cleared in bulk before re-adding; each addView then asks for a new
        // layout.
        this.tagsView.removeAllViewsInLayout();
        for (int i = 0; i < this.tagsView.adapter.getCount(); i++)
            this.tagsView.addView(this.tagsView.adapter.getView(i, null, null));
    }
}
