/*
 * Holds one autocomplete keyword row: it looks up the row's views once, fills the keyword text on
 * each bind, and on partial bind attaches two click handlers. Those handlers read the row's
 * listener from the holder's tag, so clicks on the row and on its add button both reach the same
 * listener.
 */
package cn.brivovia.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.search.model.pojo.AutoCompleteWord;

public class AutoCompleteItemView extends ItemViewHolder<DataAdapter<AutoCompleteWord>> {
    public TextView clearButton;
    public ImageView itemIcon;
    public TextView keywordText;
    public ImageView addButton;
    public ImageView addButtonBackground;

    public AutoCompleteItemView(View itemView) {
        super(itemView);
        itemIcon = (ImageView) itemView.findViewById(R.id.btnItemIcon);
        keywordText = (TextView) itemView.findViewById(R.id.tvKeyword);
        addButton = (ImageView) itemView.findViewById(R.id.btnItemAdd);
        addButtonBackground = (ImageView) itemView.findViewById(R.id.btnItemAddBG);
        clearButton = (TextView) itemView.findViewById(R.id.tvClearHistory);
    }

    @Override
    public final void bind(DataAdapter<AutoCompleteWord> dataAdapter, int position) {
        // The position is also stored as the add button's tag, so code holding only the button can
        // recover which row it belongs to.
        addButton.setTag(position);
        viewFinder.setText2(R.id.tvKeyword, dataAdapter.getItem(position).name);
    }

    @Override
    public final void onPartialBind(DataAdapter<AutoCompleteWord> adapter, int position) {
        super.onPartialBind(adapter, position);
        // Fresh handlers are made on each partial bind so they carry this bind's position; a
        // recycled holder would otherwise report the position of the row it showed before.
        addButton.setOnClickListener(new AutoCompleteAddClickListener(this, adapter, position));
        itemView.setOnClickListener(new AutoCompleteItemClickListener(this, adapter, position));
    }
}
