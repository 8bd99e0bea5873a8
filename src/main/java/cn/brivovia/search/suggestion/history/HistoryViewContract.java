/*
 * Contract the history presenters use to drive their view: they hand it the data adapter and
 * forward new keywords through it, while the host sets the item-tap and clear callbacks. The
 * remaining view calls, such as selectPosition, come from TabActionListener.
 */
package cn.brivovia.search.suggestion.history;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.widget.TabActionListener;

public interface HistoryViewContract extends TabActionListener {
    void setClearListener(View.OnClickListener listener);

    void setDataSource(DataAdapter<String> data);

    void setItemClickListener(DataConsumer<String> listener);

    void addHistory(String keyword);
}
