/*
 * Keeps a LinearListView in step with its adapter: on every data change it removes all child views
 * and inflates one new child per adapter item, passing no view to reuse.
 */
package cn.brivovia.search.suggestion.history;

import android.database.DataSetObserver;

final class LinearListObserver extends DataSetObserver {
    final LinearListView listView;

    LinearListObserver(LinearListView linearListView) {
        listView = linearListView;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        listView.removeAllViewsInLayout();
        for (int i = 0; i < listView.adapter.getCount(); i++) {
            listView.addView(listView.adapter.getView(i, null, null));
        }
    }
}
