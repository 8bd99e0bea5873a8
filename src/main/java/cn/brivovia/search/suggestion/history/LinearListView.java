/*
 * LinearLayout that shows every item of a BaseListAdapter as its own direct child, without
 * scrolling or view recycling. setAdapter swaps adapters, and a LinearListObserver registered on
 * the current adapter rebuilds the children whenever the data changes.
 */
package cn.brivovia.search.suggestion.history;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.brivovia.library.component.adapter.BaseListAdapter;

public class LinearListView extends LinearLayout {
    BaseListAdapter adapter;
    private DataSetObserver observer;

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAdapter(BaseListAdapter newAdapter) {
        // The old observer is unregistered first so that the old adapter stops rebuilding this
        // layout. Passing null clears the children and registers nothing.
        if (adapter != null && observer != null) {
            adapter.unregisterDataSetObserver(observer);
        }

        removeAllViewsInLayout();
        adapter = newAdapter;

        if (adapter != null) {
            observer = new LinearListObserver(this);

            adapter.registerDataSetObserver(observer);
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, null));
            }
        }
    }
}
