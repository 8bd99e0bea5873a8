/*
 * Builds the content view for each search result tab. For the tab whose alias is "game" at the
 * requested position it inflates the game result layout. It wires in the fragment, a related-word
 * list fed by the model's keyword adapter, a scroll forwarder, and an observer that toggles the
 * related-word area. Every other position gets a TabContentView that takes the tab's alias and
 * forwards range changes. The keyword and scroll listener fields are public and read at event time
 * by the helper classes.
 */
package cn.brivovia.search.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.content.TabContentView;
import cn.brivovia.library.uilib.adapter.recyclerview.ScrollPositionListener;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.model.SearchResultTabModel;
import cn.brivovia.search.model.pojo.SearchResultTab;
import cn.brivovia.search.result.content.SearchGameResultView;
import cn.brivovia.search.viewholder.SearchTagItemView;

import java.util.Iterator;

public final class TabViewFactory implements ViewFactory {
    BaseTabFragment fragment;
    SearchResultTabModel model;
    /**
     * Receives keywords tapped in the related-word list, through KeywordConsumer.
     */
    public DataConsumer<String> keywordListener;
    /**
     * Receives visible-range changes from both kinds of tab view, through ScrollForwarder and
     * RangeForwarder.
     */
    public ScrollPositionListener scrollListener;

    public TabViewFactory(BaseTabFragment fragment, SearchResultTabModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final View createView(Context context, int position) {
        Object itemView = null;
        DataAdapter dataAdapter = this.model.getTabAdapter();
        if (dataAdapter != null) {
            // The game layout is chosen by matching each tab's own position field against the
            // requested position, not by list index.
            Iterator it = dataAdapter.data.iterator();
            while (it.hasNext()) {
                SearchResultTab item = (SearchResultTab) it.next();
                if ((item != null) && (item.getPosition() == position) && ("game".equals(item.getAlias()))) {
                    // The inflated root is cast to SearchGameResultView, so the layout's root
                    // element must be that class.
                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_search_game_result, null);
                    ((SearchGameResultView) itemView).webView.fragment = this.fragment;
                    ((SearchGameResultView) itemView).resultList.setAdapter(new RecyclerListAdapter(((SearchGameResultView) itemView).getContext(), this.model.getKeywordAdapter(), R.layout.layout_relation_search_word, SearchTagItemView.class, new KeywordConsumer(this)));

                    ((SearchGameResultView) itemView).scrollCallback = new ScrollForwarder(this);
                    // Each game page built here adds its own observer to the shared keyword
                    // adapter.
                    this.model.getKeywordAdapter().addObserver(new ResultCountObserver(this, (View) itemView));


                    break;
                }
            }
        }

        // The fallback is used when no game tab matches this position.
        if (itemView == null) {
            itemView = new TabContentView(context);
            ((TabContentView) itemView).alias = ((SearchResultTab) dataAdapter.data.get(position)).getAlias();
            ((TabContentView) itemView).fragment = this.fragment;
            ((TabContentView) itemView).rangeListener = new RangeForwarder(this);
        }

        return (View) itemView;
    }
}
