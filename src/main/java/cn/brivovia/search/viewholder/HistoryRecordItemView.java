/*
 * Shows one search-history entry as a text tag and attaches a handler that reports the tag's text
 * when it is tapped.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;

public class HistoryRecordItemView extends ItemViewHolder<DataAdapter<String>> {

    public HistoryRecordItemView(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(DataAdapter<String> adapter, int position) {
        // The stored string is written straight into the tag view, with no formatting.
        viewFinder.setText2(R.id.tv_tag, adapter.getItem(position));
    }

    @Override
    public final void onPartialBind(DataAdapter<String> adapter, int position) {
        super.onPartialBind(adapter, position);
        // A new handler is set on each partial bind; it reads the text back from the view when
        // tapped, so it needs no position.
        viewFinder.setOnClickListener2(R.id.tv_tag, new HistoryTagClickListener(this));
    }
}
