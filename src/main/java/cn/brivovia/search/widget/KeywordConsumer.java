/*
 * Passes a keyword chosen from the related-words list to the factory's keyword listener.
 */
package cn.brivovia.search.widget;

import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class KeywordConsumer implements DataConsumer {
    final TabViewFactory factory;

    KeywordConsumer(TabViewFactory tabViewFactory) {
        this.factory = tabViewFactory;
    }

    @Override
    public final void accept(Object keyword) {
        String keywordStr = (String) keyword;
        // The listener is read from the factory on every call, so one assigned after the view was
        // built still receives keywords.
        if (this.factory.keywordListener != null)
            this.factory.keywordListener.accept(keywordStr);
    }
}
