/*
 * Shows or hides the related-word area of a game result page whenever the keyword adapter notifies
 * its observers. A non-empty list also logs a stat with the current keyword.
 */
package cn.brivovia.search.widget;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.Observable;
import java.util.Observer;

final class ResultCountObserver implements Observer {
    final TabViewFactory owner;
    final View container;

    ResultCountObserver(TabViewFactory tabViewFactory, View containerView) {
        this.owner = tabViewFactory;
        this.container = containerView;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The count is read from the model at notification time; the observable and data arguments
        // are not used.
        if (this.owner.model.getKeywordAdapter().getDataCount() > 0) {
            this.container.findViewById(R.id.layout_relation_search_word_container).setVisibility(View.VISIBLE);
            // The stat is sent on each notification that finds words, so repeated updates log
            // repeatedly.
            StatTracker.getInstance().addStat("search_relation", this.owner.model.getKeywordModel().getKeyword());
        } else {
            this.container.findViewById(R.id.layout_relation_search_word_container).setVisibility(View.GONE);
        }
    }
}
