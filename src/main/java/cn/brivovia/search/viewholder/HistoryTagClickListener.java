/*
 * Passes the text of a tapped history tag to the consumer stored in the holder's tag.
 */
package cn.brivovia.search.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class HistoryTagClickListener
        implements View.OnClickListener {
    final HistoryRecordItemView view;

    HistoryTagClickListener(HistoryRecordItemView itemView) {
        this.view = itemView;
    }

    @Override
    public final void onClick(View clickedView) {
        DataConsumer resultConsumer = (DataConsumer) this.view.tag;
        if (resultConsumer != null) {
            // The string comes from the displayed text at click time, not from the adapter, so it
            // is exactly what the user sees.
            resultConsumer.accept(((TextView) this.view.viewFinder.findView(R.id.tv_tag)).getText().toString());
        }
    }
}
